/*
 * Shows an interstitial ad between screens and then opens the screen picked by an integer code
 * from the launching intent. The code is read from the "activity" extra, this activity registers
 * itself as the ad manager's callback and asks it to show the ad with a loading layout, and only
 * when onAdClosed fires does it start the chosen screen and finish itself.
 */
package com.jalretor.islamicdua.activitties

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.jalretor.islamicdua.R
import com.jalretor.islamicdua.admobe.NewInterstitialAdManager

class BlankActivity : AppCompatActivity(), NewInterstitialAdManager.AdCallback {
    private lateinit var loadingAdLay: LinearLayout
    /**
     * Stays -1 when the launching intent has no "activity" extra.
     */
    private var mCounter:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blank)
        MobileAds.initialize(this) {}
        loadingAdLay = findViewById(R.id.loading_ad_lay)
        mCounter = intent.getIntExtra("activity", -1)
        Log.d("TAG", "onCreate: $mCounter")
        // The listener is set before showInterstitial so that closing the ad calls back into this
        // instance.
        NewInterstitialAdManager.Instance(this).setCallbackListener(this)
        NewInterstitialAdManager.Instance(this).showInterstitial(this, loadingAdLay)
    }
    /**
     * Navigation happens whether or not the ad was actually shown, so the user is never left on
     * this blank screen.
     */
    override fun onAdClosed(shown: Boolean) {
        goToNextLevel()
        finish()
    }
    private fun goToNextLevel() {
        // Codes 1 to 5 each open one screen. Code 8, sent by DaroodSharifActivity on back press,
        // starts nothing, so the screen below on the back stack returns. Any other value,
        // including -1, also starts nothing.
        when (mCounter) {
            1 -> {
                startActivity(Intent(this, KalamActivity::class.java))
            }

            2 -> {
                startActivity(Intent(this, DuaActivity::class.java))
            }

            3 -> {
              startActivity(Intent(this,ImanMujmalActivity::class.java))
            }

            4 -> {
                startActivity(Intent(this,ImanMufassalActivity::class.java))
            }

            5 -> {
                startActivity(Intent(this,DaroodSharifActivity::class.java))
            }

            8 -> {
                finish()
            }
        }
    }
}
