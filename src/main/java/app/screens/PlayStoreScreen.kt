/*
 * Opens the store listing for a fixed application id with a view intent. The flags keep the opened
 * activity out of the history stack and start it as a separate task. Only
 * ActivityNotFoundException is caught and logged; other exceptions still propagate.
 */
package app.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

class PlayStoreScreen : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            val link = "https://play.google.com/store/apps/details?id=${"com.example.app"}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
