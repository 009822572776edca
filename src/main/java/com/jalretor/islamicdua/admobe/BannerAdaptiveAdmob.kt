/*
 * Loads an adaptive AdMob banner into a frame inside any activity that extends this class.
 * onCreate finds the frame, creates one AdView and adds it to that frame. A subclass later calls
 * admobLoadBanner, which either fills that AdView or hides the frame. The banner width comes from
 * the frame, or from the screen when the frame has no width yet, and onDestroy releases the
 * AdView.
 */
package com.jalretor.islamicdua.admobe

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jalretor.islamicdua.R
import com.jalretor.islamicdua.remote.ValueRemoteVariable

open class BannerAdaptiveAdmob : AppCompatActivity() {
    private var bannerAdaptiveCard: CardView? = null
    private lateinit var adView : AdView
    private var adFrame: FrameLayout? = null
    /**
     * Converts the width in pixels to dp for the anchored adaptive size: a 1080 px wide screen at
     * density 2.75 gives 392 dp. The size is null when the frame was not found, because the width
     * is then null too.
     */
    private val adSize: AdSize?
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adFrame?.width?.toFloat()
            // A frame that has not been laid out yet reports 0, so the full screen width is used
            // instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = adWidthPixels?.let { (it / density).toInt() }
            return adWidth?.let { AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, it) }
        }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lookups resolve only if the subclass has set a layout holding these ids before
        // this runs.
        adFrame = findViewById(R.id.ad_view_container)
        bannerAdaptiveCard = findViewById(R.id.bannerAdaptiveCard)
        adView = AdView(this)
        adFrame?.addView(adView)
    }
    override fun onDestroy() {
        // The banner's web content and timers end with the screen.
        adView.destroy()
        super.onDestroy()
    }
    /**
     * The frame is hidden when offline, when showLayout is false or when the remote flag is off.
     * An empty unit id returns without loading anything and without hiding the frame.
     */
    fun admobLoadBanner(showLayout: Boolean, adUnitBannerString:String) {
        if (isConnectingToInternet) {
            if (showLayout) {
                if (ValueRemoteVariable.VAlUE_MEN_BANNER_AD) {
                    if (adUnitBannerString.isEmpty())return
                    adView.adUnitId = adUnitBannerString
                    val adSize = adSize
                    if (adSize != null) {
                        adView.setAdSize(adSize)
                    }
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                }else{
                    adFrame?.visibility = View.GONE
                }
            }else{
                adFrame?.visibility = View.GONE
            }
        }else{
            adFrame?.visibility = View.GONE
        }
    }
    //***************Check Internet Connection*******************
    private val isConnectingToInternet: Boolean
        get() {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfoArr = connectivityManager.allNetworkInfo

            for (netInfo in netInfoArr) {
                if (netInfo.state == NetworkInfo.State.CONNECTED) return true
            }

            return false
        }
}
