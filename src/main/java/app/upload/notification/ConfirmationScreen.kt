package app.upload.notification

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings

import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

/** Opens the system notification settings of this app, so the user can turn notifications on. */
class ConfirmationScreen : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
