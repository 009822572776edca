/*
 * Shows the home screen: it inflates the layout, loads an adaptive banner through its base class,
 * and maps five section buttons to BlankActivity with section numbers 1 to 5. Back must be pressed
 * twice within two seconds to finish the activity. Each resume requests an interstitial ad when
 * the remote flag allows it.
 */
package com.jalretor.islamicdua

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jalretor.islamicdua.activitties.BlankActivity
import com.jalretor.islamicdua.admobe.BannerAdaptiveAdmob
import com.jalretor.islamicdua.admobe.NewInterstitialAdManager
import com.jalretor.islamicdua.databinding.ActivityMainBinding
import com.jalretor.islamicdua.remote.ValueRemoteVariable

class MainActivity : BannerAdaptiveAdmob() {
    private lateinit var binding: ActivityMainBinding
    private var doubleBackToExitPressedOnce: Boolean = false
    private var mCounter = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        binding= ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        val adaptiveBannerHomeId=resources.getString(R.string.release_home_adaptive_banner_id)
        admobLoadBanner(true,adaptiveBannerHomeId)


        // Each button stores its number in mCounter and passes the same number to BlankActivity:
        // kalma 1, duye 2, iman mujamil 3, iman mufasil 4, darod sahrif 5.
        binding.kalmaButton.setOnClickListener {
            mCounter = 1
            gotToBlankActivity(1)
        }
        binding.duyeButton.setOnClickListener {
            mCounter = 2
            gotToBlankActivity(2)
        }
        binding.imanMujamilButton.setOnClickListener {
            mCounter = 3
            gotToBlankActivity(3)
        }
        binding.imanMufasilButton.setOnClickListener {
            mCounter = 4
            gotToBlankActivity(4)
        }
        binding.darodSahrifButton.setOnClickListener {
            mCounter = 5
            gotToBlankActivity(5)
        }
        binding.shareAppIcon.setOnClickListener {
            shareApp()
        }
    }

    /**
     * The first press sets the flag, shows a toast and schedules a reset after 2000 ms, and a
     * second press before the reset finishes the activity. For example, presses at 0 ms and 1500
     * ms exit, but presses at 0 ms and 2500 ms only show the toast twice.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click again to exit", Toast.LENGTH_SHORT).show()
        Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)

    }

    private fun gotToBlankActivity(c: Int) {
        // The section number travels as the Int extra "activity".
        val intent = Intent(this, BlankActivity::class.java).putExtra("activity", c)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // An interstitial load is requested on every resume while the remote flag is true.
        if (ValueRemoteVariable.VAlUE_INTERSITIAL_HOME_AD) {
            val interstitialHome=resources.getString(R.string.release_main_interstitial_ad_id)
            NewInterstitialAdManager.Instance(this).loadInterstitial(interstitialHome)
        }
    }

}
