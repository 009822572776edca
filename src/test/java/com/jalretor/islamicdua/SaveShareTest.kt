/*
 * Robolectric checks of the Save and Share buttons on the five section pages. Save writes the
 * page's first image to Pictures/Islamic Dua, names it after its resource id, toasts, and
 * broadcasts a media scan for the file. Share saves the same way and, half a second later, opens a
 * chooser with a FileProvider content URI that reads back the saved bytes. Other tests cover a
 * file that already exists, missing storage permission, and a file or folder that cannot be
 * created, which must toast an error and neither scan nor share.
 */
package com.jalretor.islamicdua

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.jalretor.islamicdua.activitties.DaroodSharifActivity
import com.jalretor.islamicdua.activitties.DuaActivity
import com.jalretor.islamicdua.activitties.ImanMufassalActivity
import com.jalretor.islamicdua.activitties.ImanMujmalActivity
import com.jalretor.islamicdua.activitties.KalamActivity
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveShareTest {
    /**
     * Both storage permissions are granted in setUp and denied in one test, which expects this
     * exact array, in this order, in the permission request.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    /**
     * The first image of each section; its resource id names the file that the page saves, because
     * nothing swipes the pager.
     */
    private val firstImages = mapOf(KalamActivity::class.java to R.drawable.onekalam,
        DuaActivity::class.java to R.drawable.eatfirst, ImanMujmalActivity::class.java to R.drawable.imanmujmil,
        ImanMufassalActivity::class.java to R.drawable.imanmufsil, DaroodSharifActivity::class.java to R.drawable.ibrahimurdu)

    @Before
    fun setUp() {
        resetAppState()
        shadowOf(app).grantPermissions(*storage)
        // As on a device, Pictures lies in the external storage folder, which the FileProvider's
        // root names; the provider's cache of roots still holds the last test's folders.
        ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun savedFile(type: Class<*>) = File(pictures, "Islamic Dua/Dua_${firstImages[type]}.jpg")

    private fun tap(page: AppCompatActivity, button: Int, toast: String) {
        ShadowToast.reset()
        page.findViewById<View>(button).performClick()
        // The toast may appear after the click returns, so the check waits until one has been
        // shown.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveWritesTheImageIntoTheGalleryFolder() {
        for (type in sectionPages) {
            val page = launch(type).get()
            tap(page, R.id.saveImage, "Image saved into Gallery.")
            val file = savedFile(type)
            assertTrue(file.exists())
            // The last broadcast must be the scan request for exactly the saved file's URI.
            val scan = shadowOf(app).broadcastIntents.last()
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
            assertEquals(Uri.fromFile(file), scan.data)
        }
    }

    @Test
    fun shareSavesThenSharesTheSavedImage() {
        for (type in sectionPages) {
            val page = launch(type).get()
            tap(page, R.id.shareImage, "Image saved into Gallery.")
            assertNull(page.nextStarted())
            // The chooser starts only after a delay, so nothing has started yet right after the
            // toast.
            idleFor(500)
            val chooser = page.nextStarted()!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("content", image.scheme)
            assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // Reading the content URI through the resolver must return the same bytes as the file
            // on disk, which shows the provider maps to the saved file.
            assertArrayEquals(savedFile(type).readBytes(), app.contentResolver.openInputStream(image)!!.readBytes())
        }
    }

    @Test
    fun samePageAgainIsAlreadySaved() {
        val page = launch(KalamActivity::class.java).get()
        tap(page, R.id.saveImage, "Image saved into Gallery.")
        // A second save of the same page finds the file already there and toasts instead of
        // writing again.
        tap(page, R.id.saveImage, "Already Image Saved")
    }

    @Test
    fun imageThatCannotBeWrittenGivesAnErrorAndIsNotShared() {
        // The image's name is a link into a folder that is not there, so no file can be written.
        val folder = File(pictures, "Islamic Dua").apply { mkdirs() }
        // createSymbolicLink needs a host file system that supports links; because the target's
        // parent folder does not exist, opening the path for writing fails.
        Files.createSymbolicLink(savedFile(KalamActivity::class.java).toPath(), File(folder, "missing/x.jpg").toPath())
        val page = launch(KalamActivity::class.java).get()
        val broadcasts = shadowOf(app).broadcastIntents.size
        tap(page, R.id.shareImage, "ERROR SAVING IMAGE")
        idleFor(500)
        assertNull(page.nextStarted())
        // An unchanged broadcast count shows that no media scan was sent for the failed file.
        assertEquals(broadcasts, shadowOf(app).broadcastIntents.size)
    }

    @Test
    fun withoutPermissionAsksAndWritesNothing() {
        shadowOf(app).denyPermissions(*storage)
        val page = launch(KalamActivity::class.java).get()
        page.findViewById<View>(R.id.saveImage).performClick()
        idleFor(100)
        // Without permission, the page requests both storage permissions and does nothing else: no
        // folder is made and no toast is shown.
        assertArrayEquals(storage, shadowOf(page).lastRequestedPermission.requestedPermissions)
        assertFalse(File(pictures, "Islamic Dua").exists())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun folderThatCannotBeMadeGivesAnError() {
        // "Islamic Dua" is a link into a plain file, so no folder can be made there.
        File(pictures, "blocker").writeText("not a folder")
        // The link points to a path under a regular file, so mkdirs cannot succeed and the page
        // must report the error.
        Files.createSymbolicLink(File(pictures, "Islamic Dua").toPath(), File(pictures, "blocker/sub").toPath())
        tap(launch(KalamActivity::class.java).get(), R.id.saveImage, "ERROR SAVING IMAGE")
    }
}
