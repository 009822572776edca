/*
 * Turns an array of image resource ids into ViewPager pages, one page per id in array order. Each
 * page is inflated from a layout, attached to the container here and returned as its own key, so
 * isViewFromObject matches by identity and destroyItem removes that same view.
 */
package com.jalretor.islamicdua.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.jalretor.islamicdua.R

/**
 * One pager page per image resource, in the given order.
 */
class FirstAdapter(private val images: IntArray, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the page is added on the next lines; with true, inflate
        // would return the container instead of the page.
        val page = LayoutInflater.from(context).inflate(R.layout.adpterimage, container, false)
        page.findViewById<ImageView>(R.id.photoView).setImageResource(images[position])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
