/*
 * Robolectric checks of OpenAdShowActivity, the screen between the splash and home that shows the
 * splash ad left in SplashActivity.appOpenAd. With an ad waiting, back is ignored, the ad is shown
 * and cleared after 800 ms, the loading layout hides, and MainActivity starts exactly once. With
 * no ad, home starts at once.
 */
package com.jalretor.islamicdua

import android.os.Looper
import android.view.View
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.jalretor.islamicdua.admobe.OpenAdShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenAdShowActivityTest {
    @Before
    fun setUp() = resetAppState()

    @Test
    fun showsTheWaitingSplashAdThenOpensHome() {
        // Any non-null ad puts the screen on its waiting path.
        SplashActivity.appOpenAd = AdManagerInterstitialAd()
        val activity = launch(OpenAdShowActivity::class.java).get()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertNull(activity.nextStarted())

        idleFor(800)
        assertNull(SplashActivity.appOpenAd)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingAdLayoutShowParent).visibility)
        assertEquals(MainActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resumingBeforeTheDismissalOpensHomeOnce() {
        SplashActivity.appOpenAd = AdManagerInterstitialAd()
        val screen = launch(OpenAdShowActivity::class.java)
        idleFor(799)
        shadowOf(Looper.getMainLooper()).runOneTask()
        // The ad covered the screen; it comes back before the ad's dismissal is handled.
        screen.pause().resume()
        idleFor(0)
        assertEquals(MainActivity::class.java.name, screen.get().nextStarted()!!.component!!.className)
        // A second null start proves that the resume and the later dismissal do not both open
        // home.
        assertNull(screen.get().nextStarted())
    }

    @Test
    fun withNoAdGoesStraightToHome() {
        val activity = launch(OpenAdShowActivity::class.java).get()
        assertEquals(MainActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
