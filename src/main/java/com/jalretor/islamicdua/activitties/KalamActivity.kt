/*
 * Pages through six drawables in a pager, with buttons to save the visible page to the gallery or
 * to save and then share it, an options menu that shares the app or opens its store page, and
 * custom back handling. onCreate binds the pager to FirstAdapter over the image array, and both
 * buttons lead into savedFileGallery, which checks storage permission, decodes the current page
 * into a bitmap and saves it inside lifecycleScope. A share is made only from the save callback.
 * On back, the interstitial held by NewInterstitialAdManager decides whether BlankActivity opens
 * before this screen closes.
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
import com.jalretor.islamicdua.admobe.NewInterstitialAdManager
import com.jalretor.islamicdua.checkWrittenAndReadPermission
import com.jalretor.islamicdua.shareApp
import com.jalretor.islamicdua.databinding.ActivityKalamBinding
import com.jalretor.islamicdua.requestWrittenAndReadPermission
import com.jalretor.islamicdua.saveImageGallery
import com.jalretor.islamicdua.shareImage
import kotlinx.coroutines.launch

class KalamActivity : BannerAdaptiveAdmob() {
    /**
     * Pager positions index this array directly, so the order here is the page order: position 0
     * is onekalam and position 5 is sixkalam.
     */
    private var image = intArrayOf(
        R.drawable.onekalam,
        R.drawable.twokalam,
        R.drawable.threekalam,
        R.drawable.fourkalam,
        R.drawable.fivekalam,
        R.drawable.sixkalam
    )

    private lateinit var binding: ActivityKalamBinding
    private var adapter: FirstAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityKalamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        admobLoadBanner(true, resources.getString(R.string.release_home_adaptive_banner_id))
        adapter = FirstAdapter(image, this)
        binding.viewPager.adapter = adapter

        binding.saveImage.setOnClickListener {
            savedFileGallery(1)
        }
        binding.shareImage.setOnClickListener {
            savedFileGallery(2)
        }
    }

    // valueCalled 1 only saves the current image, 2 also shares it after saving
    private fun savedFileGallery(valueCalled: Int) {
        // Without permission nothing is saved on this tap and only the permission request is made.
        if (checkWrittenAndReadPermission(this)) {
            val currentItem: Int = binding.viewPager.currentItem
            val drawable = ResourcesCompat.getDrawable(resources, image[currentItem], null)
            // Every entry of image must resolve to a BitmapDrawable, otherwise this cast throws.
            val bitmap = (drawable as BitmapDrawable).bitmap
            lifecycleScope.launch {
                // The index is read from the pager again inside the coroutine, and the name is
                // "Dua_" followed by that page's decimal resource id.
                saveImageGallery("Dua_" + image[binding.viewPager.currentItem], bitmap) { imageShareUri ->
                    if (valueCalled == 2) {
                        // The share is posted to the main looper 500 ms after the save callback
                        // rather than run inside it.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            shareImage(imageShareUri)
                        }, 500)
                    }
                }
            }

        } else {
            requestWrittenAndReadPermission(this)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.Share -> shareApp()
            R.id.RateUS -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        }
        // The superclass result is returned even after Share or RateUS has been handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only a non-null mInterstitialAd sends back navigation to BlankActivity with the
        // "activity" extra set to 8. Otherwise the default back behaviour runs.
        if (NewInterstitialAdManager.Instance(this).mInterstitialAd != null) {
            startActivity(Intent(this, BlankActivity::class.java).putExtra("activity", 8))
            // This activity finishes right after BlankActivity starts, so it is not left on the
            // back stack.
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
