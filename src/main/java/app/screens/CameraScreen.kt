/*
 * Launches an image-capture app that writes the photo to the given Uri. The request is tagged with
 * CAMERA_REQUEST so the host activity's result handler can match it. Any failure is logged and
 * swallowed, so no result arrives.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

data class CameraScreen(
    private val imageUri: Uri
) : PackageAwareScreen() {

    @Suppress("DEPRECATION")
    override fun onActivityAvailable(activity: Activity) {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // From Android N the capturing app needs explicit read and write grants on the output
            // Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivityForResult(intent, CAMERA_REQUEST)
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }
    }

    companion object {
        const val CAMERA_REQUEST = 13
    }
}
