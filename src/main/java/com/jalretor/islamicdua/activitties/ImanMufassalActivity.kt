/*
 * Shows a single dua image in the shared pager layout, with an adaptive banner ad and save and
 * share buttons, using the same flow as the multi-page dua screen. The one-entry array is shared
 * by FirstAdapter and savedFileGallery. Saving needs storage permission, and without it the click
 * requests permission instead. Sharing happens only from the save callback.
 */
package com.jalretor.islamicdua.activitties

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.jalretor.islamicdua.R
import com.jalretor.islamicdua.adapter.FirstAdapter
import com.jalretor.islamicdua.admobe.BannerAdaptiveAdmob
import com.jalretor.islamicdua.databinding.ActivityKalamBinding
import com.jalretor.islamicdua.shareApp
import com.jalretor.islamicdua.checkWrittenAndReadPermission
import com.jalretor.islamicdua.requestWrittenAndReadPermission
import com.jalretor.islamicdua.saveImageGallery
import com.jalretor.islamicdua.shareImage
import kotlinx.coroutines.launch

class ImanMufassalActivity : BannerAdaptiveAdmob() {

    private var adapter: FirstAdapter? = null
    private lateinit var binding: ActivityKalamBinding
    /**
     * This array must stay in step with the adapter, because savedFileGallery indexes it by the
     * pager's current position.
     */
    private val image = intArrayOf(
        R.drawable.imanmufsil
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityKalamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        val bannerAdaptiveId = this.resources.getString(R.string.release_home_adaptive_banner_id)

        // admobLoadBanner comes from BannerAdaptiveAdmob and is given the banner unit id read from
        // string resources.
        admobLoadBanner(true, bannerAdaptiveId)

        adapter = FirstAdapter(image, this)
        binding.viewPager.adapter = adapter
        binding.saveImage.setOnClickListener { savedFileGallery(1) }
        binding.shareImage.setOnClickListener { savedFileGallery(2) }
    }

    // valueCalled: 1 saves the current page, 2 saves it and then shares it
    private fun savedFileGallery(valueCalled: Int) {
        if (checkWrittenAndReadPermission(this@ImanMufassalActivity)) {
            // The drawable must be a bitmap, because any other type makes the as-cast throw
            // ClassCastException.
            val bitmapDrawable = ResourcesCompat.getDrawable(
                resources,
                image[binding.viewPager.currentItem], null
            ) as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap

            lifecycleScope.launch {
                // Files are named Dua_ plus the numeric resource id, which is the same value on
                // each save of this page.
                saveImageGallery(
                    "Dua_${image[binding.viewPager.currentItem]}",
                    bitmap
                ) {
                    if (valueCalled == 2) {
                        // For share (valueCalled 2), the share is posted to the main looper 500 ms
                        // after the save reports back. A plain save stops there.
                        Handler(Looper.getMainLooper()).postDelayed({
                            shareImage(it)
                        }, 500)
                    }
                }
            }


        } else {
            requestWrittenAndReadPermission(this@ImanMufassalActivity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.RateUS -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }

            R.id.Share -> {
                shareApp()
            }
        }
        // This returns the superclass result even for the two handled items. This screen has no
        // back-press override, so back behaves normally.
        return super.onOptionsItemSelected(item)
    }

}
