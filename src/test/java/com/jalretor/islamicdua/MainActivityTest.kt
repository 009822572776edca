/*
 * Robolectric checks of the home screen: its five section buttons, the share icon, the double back
 * press to exit, and the home interstitial request made on resume. Each button starts
 * BlankActivity with an activity extra equal to its place in the list plus one, so the gate knows
 * which section to open after its ad. The share icon opens a chooser around a plain-text intent
 * that carries the store link.
 */
package com.jalretor.islamicdua

import android.content.Intent
import android.view.View
import com.jalretor.islamicdua.activitties.BlankActivity
import com.jalretor.islamicdua.admobe.NewInterstitialAdManager
import com.jalretor.islamicdua.remote.ValueRemoteVariable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = resetAppState()

    @Test
    fun fiveButtonsOpenTheirSectionsAndShareSharesTheApp() {
        val home = launch(MainActivity::class.java).get()
        val buttons = listOf(R.id.kalmaButton, R.id.duyeButton, R.id.imanMujamilButton, R.id.imanMufasilButton,
            R.id.darodSahrifButton)
        buttons.forEachIndexed { index, id ->
            home.findViewById<View>(id).performClick()
            val started = home.nextStarted()!!
            assertEquals(BlankActivity::class.java.name, started.component!!.className)
            // The codes run from 1 to 5 in button order, so the first button, Kalma, sends 1.
            assertEquals(index + 1, started.getIntExtra("activity", -1))
        }

        home.findViewById<View>(R.id.shareAppIcon).performClick()
        val chooser = home.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real share intent as its EXTRA_INTENT, so the type, subject and
        // text are read from there.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("Islamic Dua", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=com.jalretor.islamicdua"))
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val home = launch(MainActivity::class.java).get()
        home.onBackPressed()
        assertEquals("Please click again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // After 2000 ms the first press no longer counts, so the next press only arms the exit
        // again and the third press, inside the window, finishes.
        idleFor(2000)
        home.onBackPressed()
        assertFalse("the first press is disarmed after 2 s", home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun resumeRequestsTheHomeInterstitialOnlyWhileItsFlagIsOn() {
        launch(MainActivity::class.java)
        // With the flag still off, resuming must leave the manager without an ad even after the
        // looper runs.
        idleFor(100)
        assertNull(NewInterstitialAdManager.Instance(app).mInterstitialAd)

        ValueRemoteVariable.VAlUE_INTERSITIAL_HOME_AD = true
        launch(MainActivity::class.java)
        idleUntil { NewInterstitialAdManager.Instance(app).mInterstitialAd != null }
        assertNotNull(NewInterstitialAdManager.Instance(app).mInterstitialAd)
    }
}
