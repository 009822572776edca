/*
 * Robolectric checks of the adaptive banner that fills the ad_view_container frame on the home
 * screen and on a section page. One test turns the banner flag on and inspects the AdView placed
 * in the frame: its unit id, its width in dp taken from the screen, and a frame height that
 * matches the ad. The other shows the frame staying GONE with the flag left off, when the host
 * asks for no banner, and offline.
 */
package com.jalretor.islamicdua

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.jalretor.islamicdua.activitties.KalamActivity
import com.jalretor.islamicdua.remote.ValueRemoteVariable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @Before
    fun setUp() = resetAppState()

    private fun frameOf(type: Class<out android.app.Activity>) =
        launch(type).get().findViewById<FrameLayout>(R.id.ad_view_container)

    @Test
    fun bannerLoadsAnAdaptiveAdWithTheUnitId() {
        ValueRemoteVariable.VAlUE_MEN_BANNER_AD = true
        for (type in listOf(MainActivity::class.java, KalamActivity::class.java)) {
            val frame = frameOf(type)
            assertEquals(View.VISIBLE, frame.visibility)
            val adView = frame.getChildAt(0) as AdView
            assertEquals(app.getString(R.string.release_home_adaptive_banner_id), adView.adUnitId)
            val metrics = app.resources.displayMetrics
            // The adaptive width is the screen width in dp, truncated: for example, 1080 px at
            // density 2.625 gives 411.43, which becomes 411.
            assertEquals((metrics.widthPixels / metrics.density).toInt(), adView.adSize.width)
            assertTrue(adView.minimumHeight > 0)
            // The banner is only as tall as its ad; the content above keeps its room.
            assertEquals(Math.round(adView.adSize.height * metrics.density), frame.height)
            // MainActivity's content sits in a scroll view and KalamActivity's in a pager; a
            // positive height shows the banner left them room.
            val content = frame.rootView.findViewById<View>(
                if (type == MainActivity::class.java) R.id.nestedScrollView else R.id.viewPager)
            assertTrue(content.height > 0)
        }
    }

    @Test
    fun bannerIsHiddenOfflineWithTheFlagOffOrWhenNotWanted() {
        assertEquals("flag off", View.GONE, frameOf(MainActivity::class.java).visibility)

        ValueRemoteVariable.VAlUE_MEN_BANNER_AD = true
        val home = launch(MainActivity::class.java).get()
        home.admobLoadBanner(false, "unit")
        assertEquals("not wanted", View.GONE, home.findViewById<View>(R.id.ad_view_container).visibility)

        goOffline()
        assertEquals("offline", View.GONE, frameOf(MainActivity::class.java).visibility)
    }
}
