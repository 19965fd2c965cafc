package app.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle

data class PhoneCallCommand(private val data: PhoneCallBundle) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; no call permission is needed.
            activity.startActivity(Intent(Intent.ACTION_DIAL, data.uri))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
