/*
 * Keeps at most one interstitial ad for the whole app, loading it ahead of time and showing it on
 * request. loadInterstitial starts a request only when no ad is held and none is pending, and the
 * load callback stores the ad and attaches its full-screen callbacks. showInterstitial shows a
 * loading overlay and, 500 ms later, the ad, then reports through AdCallback whether an ad was
 * shown. setCallbackListener must be called before showInterstitial, since the no-ad branch and
 * the dismiss and fail callbacks dereference adCallback, and each report clears it again.
 */
package com.jalretor.islamicdua.admobe

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class NewInterstitialAdManager private constructor(private val context: Context) {
    var mInterstitialAd: InterstitialAd? = null
    /**
     * True from the moment a request starts until it loads or fails, so repeated loadInterstitial
     * calls don't stack requests.
     */
    var isRequestedPending = false
    private var mLoadingAdLay: LinearLayout? = null
    var adCallback: AdCallback? = null

    fun setCallbackListener(callback: AdCallback?) {
        adCallback = callback
    }

    private fun initInterstitial(context: Context, adUnitStringId: String) {
        if (adUnitStringId.isEmpty()) return
        if (mInterstitialAd != null) {
            return
        }
        Log.d("TAG", "loadInterstitial: requestAd ")
        isRequestedPending = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context,
            adUnitStringId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    isRequestedPending = false
                    Log.d("TAG",
                        "loadInterstitialInterstitialAd: " + interstitialAd)
                    // Attached to each loaded ad, since these callbacks are what clear the shared
                    // fields once that ad is done.
                    mInterstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                mInterstitialAd = null
                                adCallback!!.onAdClosed(true)
                                // The screen that asked is done with the ad: let go of it.
                                adCallback = null
                                mLoadingAdLay = null
                            }

                            // Reports true, as a dismissal does, and clears the same state.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAd = null
                                adCallback!!.onAdClosed(true)
                                adCallback = null
                                mLoadingAdLay = null
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad is on screen, so loadInterstitial can
                                // already fetch the next one.
                                mInterstitialAd = null
                                // Hides the loading overlay 500 ms after the ad appears, behind
                                // the full-screen ad, even if the ad has been dismissed by then.
                                val loadingAdLay = mLoadingAdLay
                                Handler(Looper.myLooper()!!).postDelayed({ loadingAdLay!!.visibility = View.GONE },
                                    500)
                            }
                        }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                    isRequestedPending = false
                    Log.d("TAG", "loadInterstitial: " + loadAdError.message)
                }
            })
    }

    fun loadInterstitial(adUnitStringId:String) {
        if (mInterstitialAd == null && !isRequestedPending) {
            Log.d("TAG", "loadInterstitial: LoadCall ")
            initInterstitial(context, adUnitStringId)
        }
    }

    fun showInterstitial(activity: Activity?, loadingAdLay: LinearLayout) {
        mLoadingAdLay = loadingAdLay
        if (mInterstitialAd != null) {
            loadingAdLay.visibility = View.VISIBLE
            showLoadingAdLay(activity)
        } else {
            // No ad is ready: the caller hears false at once and both references it supplied are
            // dropped.
            adCallback!!.onAdClosed(false)
            adCallback = null
            mLoadingAdLay = null
        }
    }

    private fun showLoadingAdLay(activity: Activity?) {
        try {
            // The 500 ms delay lets the overlay appear first; the ad is read from the field when
            // the delay ends, not when it is posted.
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity != null) {
                    try {
                        mInterstitialAd!!.show(activity)
                    }catch (e:Exception){}
                }
            }, 500)
        } catch (e: Exception) {
            e.message
        }
    }

    interface AdCallback {
        fun onAdClosed(shown: Boolean)
    }

    companion object {
        private var myInstance: NewInterstitialAdManager? = null
        @JvmStatic
        fun Instance(context: Context): NewInterstitialAdManager {
            if (myInstance == null) {
                myInstance = NewInterstitialAdManager(context.applicationContext)
            }
            return myInstance!!
        }
    }

}
