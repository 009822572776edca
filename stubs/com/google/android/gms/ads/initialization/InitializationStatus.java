/* Stand-in for Google Mobile Ads: what MobileAds.initialize hands its listener. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
