package com.jalretor.islamicdua

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.jalretor.islamicdua.admobe.OpenAdShowActivity
import com.jalretor.islamicdua.remote.RemoteConfigViewModel
import com.jalretor.islamicdua.remote.ValueRemoteVariable
import kotlinx.coroutines.launch

/**
 * Launcher: fetches the remote settings, loads the splash ad when its flag is on, then offers the
 * Start button, which goes on through OpenAdShowActivity.
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var letsStartBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        letsStartBtn = findViewById(R.id.letsStartBtn)
        letsStartBtn.setOnClickListener {
            startActivity(Intent(this, OpenAdShowActivity::class.java))
            finish()
        }

        val viewModel = ViewModelProvider(this).get(RemoteConfigViewModel::class.java)
        viewModel.firebaseSuccess.observe(this) {
            if (ValueRemoteVariable.VAlUE_SPLASH_OPEN_AD) viewModel.callSplashInterstitialAd(this) else ready()
        }
        viewModel.firebaseFailed.observe(this) { ready() }
        viewModel.mAdManagerInterstitialAd.observe(this) { appOpenAd = it }
        viewModel.adLoadSuccessCallBack.observe(this) { ready() }
        viewModel.adFailedCallBack.observe(this) { ready() }
        lifecycleScope.launch { viewModel.fetchRemoteValue() }
    }

    private fun ready() {
        letsStartBtn.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Once the splash ad has loaded, back waits for it to be shown.
        if (!ValueRemoteVariable.splashAdLoadToPauseBackPress) super.onBackPressed()
    }

    companion object {
        /** The loaded splash ad, shown and cleared by OpenAdShowActivity. */
        var appOpenAd: AdManagerInterstitialAd? = null
    }
}
