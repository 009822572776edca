package com.jalretor.islamicdua

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.jalretor.islamicdua.admobe.NewInterstitialAdManager
import com.jalretor.islamicdua.remote.ValueRemoteVariable
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

val app get() = RuntimeEnvironment.getApplication()

/** Static state lives on between tests in one sandbox: put back what the app starts with. */
fun resetAppState() {
    with(ValueRemoteVariable) {
        VAlUE_ALl_ADS_SWITCH = false
        VAlUE_SPLASH_OPEN_AD = false
        VAlUE_INTERSITIAL_HOME_AD = false
        VAlUE_MEN_BANNER_AD = false
        splashAdLoadToPauseBackPress = false
        IS_OPEN_AD_SHOWING = false
    }
    SplashActivity.appOpenAd = null
    NewInterstitialAdManager::class.java.getDeclaredField("myInstance").apply { isAccessible = true }.set(null, null)
}

/** Serves these lines as the remote settings. */
fun serveRemoteSettings(text: String) {
    val file = File.createTempFile("remote", ".properties").apply { writeText(text); deleteOnExit() }
    System.setProperty("remoteconfig.file", file.path)
}

/** Runs the main looper, and waits for background work, until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun goOffline() {
    val manager = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    manager.clearAllNetworks()
    manager.setActiveNetworkInfo(null)
}

/** A home interstitial loaded through the manager, as MainActivity asks for it. */
fun loadInterstitial(): NewInterstitialAdManager {
    val manager = NewInterstitialAdManager.Instance(app)
    manager.loadInterstitial(app.getString(R.string.release_main_interstitial_ad_id))
    idleUntil { manager.mInterstitialAd != null }
    return manager
}

fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup()

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity
