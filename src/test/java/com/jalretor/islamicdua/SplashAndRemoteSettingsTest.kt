/*
 * Robolectric checks of app start: the launcher intent leads to SplashActivity, remote settings
 * are fetched into ValueRemoteVariable, the splash ad is loaded when its flag is on, and the Start
 * button appears whatever the outcome. Settings are served as key=value lines.
 * RemoteConfigViewModel posts to firebaseSuccess or firebaseFailed, and callSplashInterstitialAd
 * posts the ad together with adLoadSuccessCallBack, or posts to adFailedCallBack.
 */
package com.jalretor.islamicdua

import android.view.View
import com.jalretor.islamicdua.admobe.OpenAdShowActivity
import com.jalretor.islamicdua.remote.RemoteConfigViewModel
import com.jalretor.islamicdua.remote.ValueRemoteVariable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashAndRemoteSettingsTest {
    /**
     * Every ad flag is on; each key sets the ValueRemoteVariable flag that is asserted below.
     */
    private val allOn = "ADMOB_MIAN_SWITCH_CONTROL=true\nSPLASH_OPEN_AD_HANDLE=true\n" +
        "INTERSITIAL_AD_HANDLE=true\nBANNER_HANDLE=true\n"

    @Before
    fun setUp() = resetAppState()

    private fun startSplash(): SplashActivity {
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launchIntent.component!!.className)
        val splash = launch(SplashActivity::class.java, launchIntent).get()
        // SplashActivity makes Start visible on every observer path, so waiting on it covers
        // success, failure and both ad outcomes.
        idleUntil { splash.findViewById<View>(R.id.letsStartBtn).visibility == View.VISIBLE }
        return splash
    }

    @Test
    fun appStartReadsSettingsLoadsSplashAdAndStartOpensTheAdScreen() {
        serveRemoteSettings(allOn)
        val splash = startSplash()

        assertTrue(app is AppLevel)
        // A single initialisation log shows that the Mobile Ads SDK is set up once per app start.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").count { it.msg == "Mobile Ads initialised" })
        assertTrue(ValueRemoteVariable.VAlUE_ALl_ADS_SWITCH && ValueRemoteVariable.VAlUE_SPLASH_OPEN_AD)
        assertTrue(ValueRemoteVariable.VAlUE_INTERSITIAL_HOME_AD && ValueRemoteVariable.VAlUE_MEN_BANNER_AD)
        assertNotNull(SplashActivity.appOpenAd)

        // With the splash ad loaded, back is held until OpenAdShowActivity shows the ad.
        splash.onBackPressed()
        assertFalse("back waits for the loaded splash ad", splash.isFinishing)

        splash.findViewById<View>(R.id.letsStartBtn).performClick()
        assertEquals(OpenAdShowActivity::class.java.name, splash.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun masterSwitchOffLeavesPerAdFlagsAndLoadsNoSplashAd() {
        ValueRemoteVariable.VAlUE_MEN_BANNER_AD = true
        // With the master switch off, the splash flag stays false even though its key says true,
        // while the banner flag set beforehand keeps its value despite BANNER_HANDLE=false.
        serveRemoteSettings("ADMOB_MIAN_SWITCH_CONTROL=false\nSPLASH_OPEN_AD_HANDLE=true\nBANNER_HANDLE=false\n")
        startSplash()

        assertFalse(ValueRemoteVariable.VAlUE_ALl_ADS_SWITCH)
        assertTrue(ValueRemoteVariable.VAlUE_MEN_BANNER_AD)
        assertFalse(ValueRemoteVariable.VAlUE_SPLASH_OPEN_AD)
        assertNull(SplashActivity.appOpenAd)
    }

    @Test
    fun unreadableSettingsPostFailureAndTheSplashStillOffersStart() {
        serveRemoteSettings(allOn)
        // Pointing the settings file at a path that does not exist makes the fetch fail, so only
        // firebaseFailed is posted.
        System.setProperty("remoteconfig.file", "/nonexistent/remote.properties")
        val viewModel = RemoteConfigViewModel()
        runBlocking { viewModel.fetchRemoteValue() }
        idleUntil { viewModel.firebaseFailed.value != null }
        assertNull(viewModel.firebaseSuccess.value)

        // Even on failure the splash must offer Start, with the master switch off and no splash
        // ad.
        startSplash()
        assertFalse(ValueRemoteVariable.VAlUE_ALl_ADS_SWITCH)
        assertNull(SplashActivity.appOpenAd)
    }

    @Test
    fun viewModelPostsSuccessAndTheSplashAdOrItsFailure() {
        serveRemoteSettings(allOn)
        val viewModel = RemoteConfigViewModel()
        runBlocking { viewModel.fetchRemoteValue() }
        idleUntil { viewModel.firebaseSuccess.value == true }
        assertNull(viewModel.firebaseFailed.value)

        val activity = launch(OpenAdShowActivity::class.java).get()
        viewModel.callSplashInterstitialAd(activity)
        idleUntil { viewModel.adLoadSuccessCallBack.value == true }
        assertNotNull(viewModel.mAdManagerInterstitialAd.value)

        // Offline, the same call posts a failure and leaves the posted ad null.
        goOffline()
        viewModel.callSplashInterstitialAd(activity)
        idleUntil { viewModel.adFailedCallBack.value != null }
        assertNull(viewModel.mAdManagerInterstitialAd.value)
    }
}
