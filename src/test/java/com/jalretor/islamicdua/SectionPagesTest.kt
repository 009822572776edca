/*
 * Robolectric checks shared by the five section pages in sectionPages: the order of images in each
 * pager, the toolbar menu's Rate Us and Share items, and going back through BlankActivity when an
 * interstitial is loaded. Pages are read by asking the pager's adapter to instantiate each
 * position and recording the drawable resource that each ImageView was created from. The back test
 * runs each section twice, once with no ad and once after loading one.
 */
package com.jalretor.islamicdua

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.jalretor.islamicdua.activitties.BlankActivity
import com.jalretor.islamicdua.activitties.DaroodSharifActivity
import com.jalretor.islamicdua.activitties.DuaActivity
import com.jalretor.islamicdua.activitties.ImanMufassalActivity
import com.jalretor.islamicdua.activitties.ImanMujmalActivity
import com.jalretor.islamicdua.activitties.KalamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Shared with SaveShareTest; the order matches the home screen's buttons and their activity codes
 * 1 to 5.
 */
val sectionPages = listOf(KalamActivity::class.java, DuaActivity::class.java, ImanMujmalActivity::class.java,
    ImanMufassalActivity::class.java, DaroodSharifActivity::class.java)

@RunWith(RobolectricTestRunner::class)
class SectionPagesTest {
    @Before
    fun setUp() = resetAppState()

    private fun pagesOf(type: Class<out AppCompatActivity>): List<Int> {
        val pager = launch(type).get().findViewById<ViewPager>(R.id.viewPager)
        val adapter = pager.adapter!!
        return (0 until adapter.count).map {
            // The cast holds only if each page's root view is the ImageView itself.
            val page = adapter.instantiateItem(pager, it) as ImageView
            // createdFromResId reports the resource id the drawable was loaded from, so pages are
            // compared by id rather than by pixels.
            shadowOf(page.drawable).createdFromResId
        }
    }

    @Test
    fun eachSectionShowsItsImagesInOrder() {
        assertEquals(listOf(R.drawable.onekalam, R.drawable.twokalam, R.drawable.threekalam, R.drawable.fourkalam,
            R.drawable.fivekalam, R.drawable.sixkalam), pagesOf(KalamActivity::class.java))
        val dua = pagesOf(DuaActivity::class.java)
        // The Dua pager has 38 pages; only the first three and last two are checked by name.
        assertEquals(38, dua.size)
        assertEquals(listOf(R.drawable.eatfirst, R.drawable.eatcenter, R.drawable.eatafter), dua.take(3))
        assertEquals(listOf(R.drawable.rozrhkny, R.drawable.rozariftar), dua.takeLast(2))
        assertEquals(listOf(R.drawable.imanmujmil), pagesOf(ImanMujmalActivity::class.java))
        assertEquals(listOf(R.drawable.imanmufsil), pagesOf(ImanMufassalActivity::class.java))
        assertEquals(listOf(R.drawable.ibrahimurdu, R.drawable.darodibrahim), pagesOf(DaroodSharifActivity::class.java))
    }

    @Test
    fun menuRatesAndSharesTheApp() {
        for (type in sectionPages) {
            val page = launch(type).get()
            val menu = page.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
            assertEquals("Rate Us", menu.findItem(R.id.RateUS).title)
            assertEquals("Share", menu.findItem(R.id.Share).title)

            // Rate Us here opens a market: URI, while the home screen's rateApp opens an https
            // store page.
            shadowOf(page).clickMenuItem(R.id.RateUS)
            val rate = page.nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, rate.action)
            assertEquals(Uri.parse("market://details?id=com.jalretor.islamicdua"), rate.data)

            shadowOf(page).clickMenuItem(R.id.Share)
            val share = page.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("Islamic Dua", share.getStringExtra(Intent.EXTRA_SUBJECT))
        }
    }

    @Test
    fun backGoesThroughTheLoadedInterstitial() {
        for (type in listOf(KalamActivity::class.java, DuaActivity::class.java, DaroodSharifActivity::class.java)) {
            val plain = launch(type).get()
            plain.onBackPressed()
            assertTrue(plain.isFinishing)
            assertEquals(null, plain.nextStarted())

            loadInterstitial()
            val page = launch(type).get()
            page.onBackPressed()
            val started = page.nextStarted()!!
            assertEquals(BlankActivity::class.java.name, started.component!!.className)
            // Code 8 is the gate's back code: it shows the ad and then opens no section.
            assertEquals(8, started.getIntExtra("activity", -1))
            assertTrue(page.isFinishing)
            // State is reset at the end of each pass so that the next section starts again with no
            // ad loaded.
            resetAppState()
        }
    }
}
