/*
 * Shows a swipeable pager of two fixed drawable images, with an adaptive banner ad, buttons that
 * save the current image or save and share it, and a menu for rating and sharing the app. Save and
 * share go through one method whose integer argument picks the behaviour and which first checks
 * storage permission. Back press is routed through BlankActivity with code 8 when an interstitial
 * is loaded, so the ad is shown before leaving.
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
import com.jalretor.islamicdua.shareApp
import com.jalretor.islamicdua.checkWrittenAndReadPermission
import com.jalretor.islamicdua.databinding.ActivityKalamBinding
import com.jalretor.islamicdua.requestWrittenAndReadPermission
import com.jalretor.islamicdua.saveImageGallery
import com.jalretor.islamicdua.shareImage
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class DaroodSharifActivity : BannerAdaptiveAdmob() {
    private lateinit var binding: ActivityKalamBinding
    private lateinit var adapter: FirstAdapter
    /**
     * The array order is the page order, because the pager's current index is used directly to
     * look up the drawable to save.
     */
    private val image= intArrayOf(R.drawable.ibrahimurdu,R.drawable.darodibrahim)
    override fun onCreate(savedInstanceState: Bundle?) {

        binding=ActivityKalamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout is inflated and set before super.onCreate, so the base class's onCreate runs
        // with the content view already in place.
        super.onCreate(savedInstanceState)
         admobLoadBanner(true, resources.getString(R.string.release_home_adaptive_banner_id))
        adapter=FirstAdapter(image,this)
        binding.viewPager.adapter=adapter
        // 1 means save only and 2 means save and then share.
        binding.saveImage.setOnClickListener {
            savedFileGallery(1)
        }
        binding.shareImage.setOnClickListener {
            savedFileGallery(2)
        }


    }

    /**
     * Without permission it only requests it and saves nothing, so the user has to tap again after
     * granting.
     */
    private fun savedFileGallery(valueCalled: Int) {
        if (checkWrittenAndReadPermission(this)) {
            // Each resource in image must be a bitmap image, since the cast to BitmapDrawable
            // would otherwise throw.
            val drawable =
                ResourcesCompat.getDrawable(
                    resources, image[binding.viewPager.currentItem],
                    null
                ) as BitmapDrawable
            val bitmap = drawable.bitmap

            lifecycleScope.launch {
                // The name is built from the resource id's integer value, so saving the same page
                // twice produces the same file name.
                val fileName = "Dua_" + image[binding.viewPager.currentItem]

                // The callback receives the saved image's Uri, which is only used in the share
                // case.
                saveImageGallery(fileName, bitmap) { imageShareUri ->
                    if (valueCalled == 2) {
                        val handler = Handler(Looper.getMainLooper())
                        // Sharing is posted to the main looper 500 ms after the save callback
                        // rather than started at once.
                        handler.postDelayed({

                            shareImage(imageShareUri)

                        }, 500)
                    }
                }

            }

        } else requestWrittenAndReadPermission(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.RateUS->
            {
                // The market: scheme opens the store listing for this app's own package name.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            }
            R.id.Share->shareApp()

        }
        // Handled items still return the superclass result instead of true.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When an interstitial is loaded, BlankActivity shows it and then just finishes for code
        // 8. Finishing here as well means the user lands on the screen below this one after the
        // ad.
        if(NewInterstitialAdManager.Instance(this).mInterstitialAd !=null){
            startActivity(Intent(this, BlankActivity::class.java).putExtra("activity", 8))
            finish()
        }
        else{
            super.onBackPressed()
        }

    }
}
