/* Stand-in for Google Mobile Ads: told once MobileAds.initialize has run. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
