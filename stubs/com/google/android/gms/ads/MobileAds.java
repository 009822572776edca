/*
 * Stand-in for Google Mobile Ads (the SDK is not served here, and an ad service is not rebuilt):
 * initialising only logs it and tells the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("Ads", "Mobile Ads initialised");
        listener.onInitializationComplete(new InitializationStatus());
    }
}
