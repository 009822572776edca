/*
 * Shows a swipeable pager of dua images from a fixed drawable list, with an adaptive banner ad
 * loaded in onCreate. The same array feeds FirstAdapter and the save and share buttons, so a pager
 * position is also an index into it. Saving decodes the current page's drawable and writes it to
 * the gallery inside lifecycleScope, and sharing runs from the save's completion callback. Without
 * storage permission either button only requests it, and back may route through BlankActivity when
 * an interstitial ad is loaded.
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
import com.jalretor.islamicdua.databinding.ActivityKalamBinding
import com.jalretor.islamicdua.shareApp
import com.jalretor.islamicdua.checkWrittenAndReadPermission
import com.jalretor.islamicdua.requestWrittenAndReadPermission
import com.jalretor.islamicdua.saveImageGallery
import com.jalretor.islamicdua.shareImage
import kotlinx.coroutines.launch

class DuaActivity : BannerAdaptiveAdmob() {
    private var adapter: FirstAdapter? = null
    private lateinit var binding: ActivityKalamBinding
    /**
     * The order here sets the page order: pager position n shows image[n], and savedFileGallery
     * looks up the same index.
     */
    private val image = intArrayOf(
        R.drawable.eatfirst,
        R.drawable.eatcenter,
        R.drawable.eatafter,
        R.drawable.sleep,
        R.drawable.sleepdistrub,
        R.drawable.houseenter,
        R.drawable.houseout,
        R.drawable.masjidenter,
        R.drawable.masjidout,
        R.drawable.safar,
        R.drawable.bazrenter,
        R.drawable.gathering,
        R.drawable.chinka,
        R.drawable.chinkaafter,
        R.drawable.tensionme,
        R.drawable.tensionwqat,
        R.drawable.tension,
        R.drawable.cloth,
        R.drawable.wuzufirst,
        R.drawable.centerwazu,
        R.drawable.washroomenter,
        R.drawable.washroomafter,
        R.drawable.ayadt,
        R.drawable.angry,
        R.drawable.silmepeople,
        R.drawable.newchandsee,
        R.drawable.marrige,
        R.drawable.dawateating,
        R.drawable.fajrormagrib,
        R.drawable.newchadr,
        R.drawable.qabristanennter,
        R.drawable.animalbadnzr,
        R.drawable.deadsee,
        R.drawable.shishaseeing,
        R.drawable.shabayqadr,
        R.drawable.abayzamzam,
        R.drawable.rozrhkny,
        R.drawable.rozariftar
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityKalamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        // The banner unit id is read from string resources, and admobLoadBanner is inherited from
        // BannerAdaptiveAdmob.
        val bannerAdaptiveId = this.resources.getString(R.string.release_home_adaptive_banner_id)

        admobLoadBanner(true, bannerAdaptiveId)

        // The adapter receives the same array that savedFileGallery indexes, which keeps
        // currentItem a valid index into image.
        adapter = FirstAdapter(image, this)
        binding.viewPager.adapter = adapter
        binding.saveImage.setOnClickListener { savedFileGallery(1) }
        binding.shareImage.setOnClickListener { savedFileGallery(2) }
    }

    // valueCalled: 1 saves the current page, 2 saves it and then shares it
    private fun savedFileGallery(valueCalled: Int) {
        if (checkWrittenAndReadPermission(this@DuaActivity)) {
            // Each entry must be a bitmap drawable, because any other drawable type makes the
            // as-cast throw ClassCastException.
            val bitmapDrawable = ResourcesCompat.getDrawable(
                resources,
                image[binding.viewPager.currentItem], null
            ) as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap


            lifecycleScope.launch {
                // The saved name is Dua_ followed by the numeric resource id, so the same page
                // gets the same name on every save.
                saveImageGallery(
                    "Dua_${image[binding.viewPager.currentItem]}",
                    bitmap
                ) {
                    if (valueCalled == 2) {
                        // The share is posted to the main looper 500 ms after the save callback
                        // fires, so it runs on the main thread after that pause. With valueCalled
                        // 1, nothing follows the save.
                        Handler(Looper.getMainLooper()).postDelayed({
                            shareImage(it)
                        }, 500)
                    }
                }
            }

        } else {
            // On this path no bitmap is loaded or saved, and the click only asks for permission.
            requestWrittenAndReadPermission(this@DuaActivity)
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
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When the interstitial manager holds a loaded ad, back opens BlankActivity with the extra
        // activity set to 8 and finishes this screen instead of closing normally.
        if (NewInterstitialAdManager.Instance(this).mInterstitialAd != null) {
            startActivity(
                Intent(
                    this@DuaActivity, BlankActivity::class.java
                ).putExtra("activity", 8)
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
