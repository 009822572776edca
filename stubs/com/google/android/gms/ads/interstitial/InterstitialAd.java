/*
 * Stand-in for Google Mobile Ads' interstitial (an ad service is not rebuilt): a load answers later
 * on the main looper, with an ad when the device reports a connected network, else with a
 * LoadAdError; show() tells the callback the ad showed and then, as a person closing it would,
 * that it was dismissed.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    protected InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        answer(context, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    protected static void answer(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError("No network connection"));
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
