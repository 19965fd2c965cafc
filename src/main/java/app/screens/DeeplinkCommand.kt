package app.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

/**
 * Opens [url] in whatever app handles it (a browser or a file viewer).
 */
data class DeeplinkCommand(private val url: String) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
