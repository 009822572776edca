/*
 * Starts the Mobile Ads SDK once, when the application process is created.
 */
package com.jalretor.islamicdua

import android.app.Application
import com.google.android.gms.ads.MobileAds

class AppLevel : Application() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) { }
    }
}
