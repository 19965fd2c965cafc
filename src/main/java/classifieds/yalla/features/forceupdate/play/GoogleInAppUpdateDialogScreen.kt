/*
 * When an activity becomes available, starts the Play in-app update flow with the update info and
 * type from the bundle. The result comes back to that activity under request code 340.
 */
package classifieds.yalla.features.forceupdate.play

import android.app.Activity
import app.update.AppUpdatesBundle
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

data class GoogleInAppUpdateDialogScreen(private val bundle: AppUpdatesBundle) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        // Creates its own manager from the application context rather than using
        // AppUpdateManagerProvider.
        AppUpdateManagerFactory.create(activity.applicationContext)
            .startUpdateFlowForResult(
                bundle.appUpdatesInfo,
                bundle.type,
                activity,
                340
            )
    }
}
