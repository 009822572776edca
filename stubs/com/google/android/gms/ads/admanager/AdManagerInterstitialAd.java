/* Stand-in for Google Mobile Ads: an Ad Manager interstitial, loaded and shown as InterstitialAd. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        answer(context, () -> callback.onAdLoaded(new AdManagerInterstitialAd()),
                callback::onAdFailedToLoad);
    }
}
