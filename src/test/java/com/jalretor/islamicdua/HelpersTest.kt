/*
 * Robolectric checks of the home screen's helper actions: store and web links, the feedback email
 * and the exit dialog. Each test uses MainActivity as the host and inspects the next started
 * intent, the latest toast or the latest dialog. With activity checking on, Robolectric refuses
 * intents that nothing resolves, which drives the link helpers into their fallback toast.
 */
package com.jalretor.islamicdua

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Before
    fun setUp() = resetAppState()

    private fun host() = launch(MainActivity::class.java).get()

    @Test
    fun linksOpenTheStorePageAndPrivacyPolicy() {
        val activity = host()
        activity.rateApp()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.jalretor.islamicdua"),
            activity.nextStarted()!!.data)
        activity.moreApps("https://example.org/apps")
        assertEquals(Uri.parse("https://example.org/apps"), activity.nextStarted()!!.data)
        activity.visitPrivacyPolicy()
        assertEquals(Uri.parse("https://privacy-policy.example/home"), activity.nextStarted()!!.data)

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device with no browser or store, so rateApp and moreApps must answer with a toast
        // instead.
        shadowOf(app).checkActivities(true)
        activity.rateApp()
        assertEquals("Unable_to_find_market_app", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        activity.moreApps("https://example.org/apps")
        assertEquals("Unable_to_find_market_app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun composeEmailNeedsAnEmailApp() {
        val activity = host()
        activity.composeEmail("someone@example.org")
        // With no app registered for mailto, the helper answers with a toast.
        assertEquals("Device Not Supported", ShadowToast.getTextOfLatestToast())

        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:someone@example.org"))
        // Registering a resolver for the exact SENDTO mailto intent lets the second call find an
        // email app; the started intent must keep that action and address and carry the Feedback
        // subject.
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" }
        })
        activity.composeEmail("someone@example.org")
        val started = activity.nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals(mail.data, started.data)
        assertEquals("Feedback", started.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun exitDialogYesFinishesAndCancelDismisses() {
        val activity = host()
        activity.exitDialogShow()
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The button handlers' effects are checked only after the main looper has had a chance to
        // run.
        idleFor(0)
        assertFalse(cancel.isShowing)
        assertFalse(activity.isFinishing)

        activity.exitDialogShow()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(0)
        assertTrue(activity.isFinishing)
    }
}
