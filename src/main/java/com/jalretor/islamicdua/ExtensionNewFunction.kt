/*
 * Provides Activity helpers that save a bitmap as a JPEG in the public Pictures folder, check and
 * request storage permissions, and launch share, store, email, web and exit-dialog actions.
 * saveImageGallery does its file work on the IO dispatcher and switches to Main only for toasts.
 * It hands a FileProvider content Uri to its callback, which shareImage can then send with a read
 * grant. The two permission functions share one array, so the check and the request cover the same
 * pair. Of the intent helpers, rateApp, moreApps and composeEmail show a toast when no app can
 * take the intent, while shareApp and visitPrivacyPolicy print the stack trace.
 */
package com.jalretor.islamicdua

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes image to Pictures/Islamic Dua/<displayName>.jpg, so "dua1" becomes dua1.jpg in that
 * folder. A file that already has that name is not overwritten: the function only shows "Already
 * Image Saved" and still passes that file's Uri to callBack, so a repeated save can still be
 * shared. If the folder cannot be created or the write fails, callBack is not called.
 */
suspend fun Activity.saveImageGallery(
    displayName: String,
    image: Bitmap,
    callBack: (imageUri: Uri) -> Unit
) {
    withContext(Dispatchers.IO) {
        var fileName = displayName
        fileName += ".jpg"
        val folder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "/Islamic Dua"
            )
        // success first records whether the folder exists or was made, then is reused for the
        // result of the JPEG write.
        var success = true
        if (!folder.exists()) {
            success = folder.mkdirs()
        }
        if (success) {
            val fileSave = File(folder, fileName)
            Log.d("TAG", "saveImageGallery: $fileSave")

            if (!fileSave.exists()) {
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(fileSave)
                    // Quality 100 is the JPEG maximum; false means the image was not written.
                    success = image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    success = false
                } finally {
                    // Closes the stream when compress or the write threw.
                    fos?.close()
                }
                if (!success) {
                    // A partial file would otherwise count as "Already Image Saved" next time.
                    fileSave.delete()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@saveImageGallery, "ERROR SAVING IMAGE", Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Leaves the IO block early, so neither the media scan broadcast nor callBack
                    // runs for a failed save.
                    return@withContext
                }
                // Sends the file's Uri to the media scanner so the new JPEG is indexed and shows
                // in gallery apps; the branch for an existing file skips this.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val fileURI = Uri.fromFile(fileSave)
                intent.data = fileURI
                sendBroadcast(intent)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@saveImageGallery,
                        "Image saved into Gallery.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@saveImageGallery, "Already Image Saved", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // Once the file is there, the callback gets a content Uri from the app's FileProvider
            // (on the IO thread), which the app it is shared with may read.
            callBack(FileProvider.getUriForFile(this@saveImageGallery, "$packageName.fileprovider", fileSave))
        } else {
            withContext(Dispatchers.Main) {
                Toast.makeText(this@saveImageGallery, "ERROR SAVING IMAGE", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}

/**
 * The check and the request both use this array, so they always cover the same pair.
 */
private val storagePermissions =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

/** True only when both storage permissions are granted. */
fun checkWrittenAndReadPermission(activity: Activity): Boolean = storagePermissions.all {
    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
}

/**
 * Shows the system prompt; the answer reaches the activity's onRequestPermissionsResult with
 * request code 100.
 */
fun requestWrittenAndReadPermission(activity: Activity) {
    ActivityCompat.requestPermissions(activity, storagePermissions, 100)
}

/**
 * Sends imageUri through a chooser with a wildcard MIME type; the read-grant flag lets the chosen
 * app open a content Uri such as the one saveImageGallery returns.
 */
fun Activity.shareImage(imageUri: Uri) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "*/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(
        Intent.createChooser(
            shareIntent,
            "action_share"
        )
    )
}

/**
 * Opens the store page built from this app's package name; when no activity handles the view
 * intent, a long toast is shown in its place.
 */
fun Activity.rateApp() {
    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
    val rateAppIntent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(rateAppIntent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this, "Unable_to_find_market_app",
            Toast.LENGTH_LONG
        ).show()
    }
}
fun Activity.shareApp() {
    try {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.app_name)
        )
        // trimIndent drops only the empty first line and the spaces-only last line. Because
        // "Mehndi Design" has no indent, nothing is cut from the other lines, so the text still
        // starts with a line of spaces and the link keeps its trailing spaces.
        val shareMessage =
            "\n                \nMehndi Design\n\nhttps://play.google.com/store/apps/details?id=" + packageName + "         \n                "
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareMessage.trimIndent()
        )
        startActivity(Intent.createChooser(sharingIntent, "choose_one_share"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * link is parsed as given and opened by any app that handles it; an ActivityNotFoundException
 * gives the same toast as rateApp.
 */
fun Activity.moreApps(link: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Unable_to_find_market_app", Toast.LENGTH_LONG).show()
    }
}

fun Activity.composeEmail(email: String) {

    // ACTION_SENDTO with a mailto: Uri matches only apps that handle mailto, and resolveActivity
    // checks that one exists before starting, so the toast covers the case where none is
    // installed.
    val emailIntent = Intent(Intent.ACTION_SENDTO)

    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
    emailIntent.putExtra(Intent.EXTRA_TEXT, "")
    emailIntent.data = Uri.parse("mailto:$email")
    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    if (emailIntent.resolveActivity(packageManager) != null) {
        startActivity(emailIntent)
    } else {
        Toast.makeText(
            this,
            "Device Not Supported",
            Toast.LENGTH_SHORT
        ).show()
    }
}
/**
 * Any exception while opening the privacy policy page is only printed, and the user sees nothing.
 */
fun Activity.visitPrivacyPolicy() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://privacy-policy.example/home")
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * setCancelable(false) stops back presses and outside taps from closing the dialog. Only Yes,
 * which finishes this activity, or Cancel, which dismisses the dialog, closes it.
 */
fun Activity.exitDialogShow() {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(false)
    builder.setTitle("Exit!")
    builder.setMessage("Are you sure you want to exit?")
    builder.setPositiveButton("Yes") { dialogInterface, i -> finish() }

        .setNegativeButton("Cancel ") { dialogInterface, i -> dialogInterface.dismiss() }
    val alertDialog = builder.create()
    alertDialog.show()
}
