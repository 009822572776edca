/*
 * Robolectric checks of BlankActivity, the gate that opens a section page after an interstitial,
 * and of NewInterstitialAdManager, which loads and shows that ad. The gate reads an int extra
 * named activity: 1 opens KalamActivity, while 8 or a missing extra opens nothing, and the gate
 * finishes either way. With an ad loaded, the gate shows a loading overlay, then the ad, then
 * starts the section. The manager must ignore an empty unit id and a second request while one is
 * pending.
 */
package com.jalretor.islamicdua

import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalretor.islamicdua.activitties.BlankActivity
import com.jalretor.islamicdua.activitties.KalamActivity
import com.jalretor.islamicdua.admobe.NewInterstitialAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    @Before
    fun setUp() = resetAppState()

    private fun blank(code: Int?): BlankActivity {
        val intent = Intent(app, BlankActivity::class.java)
        code?.let { intent.putExtra("activity", it) }
        return launch(BlankActivity::class.java, intent).get()
    }

    @Test
    fun loadedAdShowsOverlayThenAdThenOpensTheSection() {
        val manager = loadInterstitial()
        val gate = blank(1)
        val overlay = gate.findViewById<View>(R.id.loading_ad_lay)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertNull(gate.nextStarted())

        // After 500 ms the ad has been used up and the section has started; the overlay hides only
        // after a further 500 ms.
        idleFor(500)
        assertNull("an interstitial is shown once", manager.mInterstitialAd)
        assertEquals(KalamActivity::class.java.name, gate.nextStarted()!!.component!!.className)
        assertTrue(gate.isFinishing)
        idleFor(500)
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun withNoAdTheSectionOpensAtOnce() {
        val gate = blank(1)
        assertEquals(KalamActivity::class.java.name, gate.nextStarted()!!.component!!.className)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun backCodeOrMissingExtraOpensNoSection() {
        for (code in listOf(8, null)) {
            val gate = blank(code)
            assertNull(gate.nextStarted())
            assertTrue(gate.isFinishing)
        }
    }

    @Test
    fun managerRequestsOnlyWithAUnitIdAndOneAtATime() {
        val manager = NewInterstitialAdManager.Instance(app)
        manager.loadInterstitial("")
        assertFalse(manager.isRequestedPending)

        manager.loadInterstitial("unit")
        assertTrue(manager.isRequestedPending)
        manager.loadInterstitial("unit")
        // runOneTask delivers only the first request's answer; the later idle would replace the ad
        // if the repeated call had sent a request, and assertSame catches that.
        shadowOf(Looper.getMainLooper()).runOneTask()
        val first = manager.mInterstitialAd!!
        idleFor(100)
        assertSame("no second request was made while one was pending", first, manager.mInterstitialAd)
    }

    @Test
    fun showWithNoAdAnswersClosedNotShown() {
        val manager = NewInterstitialAdManager.Instance(app)
        var answer: Boolean? = null
        manager.setCallbackListener(object : NewInterstitialAdManager.AdCallback {
            override fun onAdClosed(shown: Boolean) { answer = shown }
        })
        // A null activity means nothing can be shown, and the listener must still hear shown =
        // false so that callers move on.
        manager.showInterstitial(null, android.widget.LinearLayout(app))
        assertEquals(false, answer)
    }
}
