package settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

/** Opens the system's details page of this app (where the user grants denied permissions). */
class AppSettingsScreen : PackageAwareScreen() {
    override fun onActivityAvailable(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
