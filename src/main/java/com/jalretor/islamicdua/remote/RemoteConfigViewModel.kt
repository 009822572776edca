/*
 * Fetches ad on/off flags from Firebase Remote Config into the shared fields of
 * ValueRemoteVariable, and loads an interstitial ad. Both calls finish asynchronously, so results
 * reach callers only through the LiveData fields. fetchRemoteValue switches to the IO dispatcher
 * and registers a completion listener. That listener writes the flags first and then posts to
 * firebaseSuccess or firebaseFailed, so observers see the updated flags. callSplashInterstitialAd
 * posts the loaded ad, or null, and sets shared flags before signalling success or failure.
 */
package com.jalretor.islamicdua.remote

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.jalretor.islamicdua.R
import com.jalretor.islamicdua.remote.ValueRemoteVariable.Companion.ALl_ADS_SWITCH_CONTROL
import com.jalretor.islamicdua.remote.ValueRemoteVariable.Companion.BANNER_HANDLE
import com.jalretor.islamicdua.remote.ValueRemoteVariable.Companion.INTERSITIAL_AD_HANDLE
import com.jalretor.islamicdua.remote.ValueRemoteVariable.Companion.IS_OPEN_AD_SHOWING
import com.jalretor.islamicdua.remote.ValueRemoteVariable.Companion.SPLASH_OPEN_AD_HANDLE
import com.jalretor.islamicdua.remote.ValueRemoteVariable.Companion.splashAdLoadToPauseBackPress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigViewModel : ViewModel() {



    var firebaseSuccess= MutableLiveData<Boolean>()
    var firebaseFailed= MutableLiveData<Boolean>()
    var adLoadSuccessCallBack= MutableLiveData<Boolean>()
    var adFailedCallBack= MutableLiveData<Boolean>()
    /**
     * Holds the last loaded interstitial, or null after a failed load, for observers to show.
     */
    var mAdManagerInterstitialAd:MutableLiveData<AdManagerInterstitialAd> = MutableLiveData()



    suspend fun fetchRemoteValue() {
        getFirebaseRemoteConfig()
    }

    private suspend fun getFirebaseRemoteConfig() = withContext(Dispatchers.IO) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Cached values are reused for up to an hour before Firebase makes another network
            // fetch.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The enclosing withContext does not wait for this listener, which runs later when the
        // fetch task completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                ValueRemoteVariable.VAlUE_ALl_ADS_SWITCH =
                    remoteConfig.getBoolean(ALl_ADS_SWITCH_CONTROL)
                // When the master switch is false, the three per-ad flags are left as they were,
                // which is false on a fresh start.
                if (ValueRemoteVariable.VAlUE_ALl_ADS_SWITCH) {
                    ValueRemoteVariable.VAlUE_SPLASH_OPEN_AD =
                        remoteConfig.getBoolean(SPLASH_OPEN_AD_HANDLE)
                    ValueRemoteVariable.VAlUE_INTERSITIAL_HOME_AD =
                        remoteConfig.getBoolean(INTERSITIAL_AD_HANDLE)

                    ValueRemoteVariable.VAlUE_MEN_BANNER_AD = remoteConfig.getBoolean(BANNER_HANDLE)
                }


                // postValue lets this work from any thread, and it runs only after every flag
                // above is written.
                firebaseSuccess.postValue(true)

                Log.d(
                    "TAG",
                    "getFirebaseRemoteConfig  Switch: " + ValueRemoteVariable.VAlUE_ALl_ADS_SWITCH
                )
                Log.d(
                    "TAG", "getFirebaseRemoteConfig  1111: " + ValueRemoteVariable.VAlUE_SPLASH_OPEN_AD
                )
                Log.d(
                    "TAG",
                    "getFirebaseRemoteConfig  3333: " + ValueRemoteVariable.VAlUE_INTERSITIAL_HOME_AD
                )

                Log.d(
                    "TAG", "getFirebaseRemoteConfig   4444: " + ValueRemoteVariable.VAlUE_MEN_BANNER_AD
                )
            } else {
                // On failure no flag changes, and only firebaseFailed fires, carrying false.
                firebaseFailed.postValue(false)
            }


        }

        // Returned as soon as the listener is registered, before the fetch result is known.
        return@withContext remoteConfig
    }



    /**
     * Returns immediately, and exactly one of the two callbacks later reports the outcome.
     */
    fun callSplashInterstitialAd(activity: Activity) {

        val adRequest = AdManagerAdRequest.Builder().build()

        AdManagerInterstitialAd.load(activity,
            activity.resources.getString(R.string.release_main_interstitial_ad_id),
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {

                // The ad is posted before the success signal, so a success observer can read it.
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    mAdManagerInterstitialAd.postValue(interstitialAd)
                    IS_OPEN_AD_SHOWING = true
                    adLoadSuccessCallBack.postValue(true)
                    splashAdLoadToPauseBackPress = true
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mAdManagerInterstitialAd.postValue(null)
                    IS_OPEN_AD_SHOWING = false
                    adFailedCallBack.postValue(false)
                }

            })


    }

}
