/*
 * Shows the app-open ad that SplashActivity stored in a shared field, then moves on to
 * MainActivity. Each resume either schedules that ad for 800 ms later, with callbacks that clear
 * the field and continue, or continues at once when there is no ad.
 */
package com.jalretor.islamicdua.admobe

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.jalretor.islamicdua.MainActivity
import com.jalretor.islamicdua.SplashActivity
import com.jalretor.islamicdua.databinding.ActivityOpenAdShowBinding

class OpenAdShowActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOpenAdShowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenAdShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        if (SplashActivity.appOpenAd != null) {
            Handler(Looper.myLooper()!!).postDelayed({
                SplashActivity.appOpenAd?.show(this@OpenAdShowActivity)
            }, 800)

            // Attached right after the show is posted, so it is in place before the 800 ms run
            // out.
            SplashActivity.appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    binding.loadingAdLayoutShowParent.visibility = View.GONE
                    SplashActivity.appOpenAd = null
                    nextActivity()
                }
                override fun onAdShowedFullScreenContent() {
                    // Clearing the field on show keeps any later resume from showing or
                    // rescheduling the same ad.
                    SplashActivity.appOpenAd = null
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Back is disabled here, so move on instead of leaving the user stuck
                    SplashActivity.appOpenAd = null
                    nextActivity()
                }
            })
        }else {
            nextActivity()
        }
    }

    fun nextActivity() {
        // A resume and the ad's dismissal can both get here; only the first opens the main screen.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Back does nothing, so the screen is left only through nextActivity.
     */
    override fun onBackPressed() {}
}
