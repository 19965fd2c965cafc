/*
 * Keeps one Play in-app update manager for a context, built from the factory on first use, and
 * caches whether Google services are available on the device.
 */
package classifieds.yalla.features.forceupdate.play

import android.content.Context
import classifieds.yalla.shared.isGoogleServicesAvailable
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class InAppUpdatesManagerHolder(private val context: Context) {

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * This is computed once, on first read, and later reads return the cached result.
     */
    val isGooglePlayServicesAvailable by lazy { context.isGoogleServicesAvailable() }

    // Created on first access and reused afterwards
    val updateManager: AppUpdateManager
        get() {
            if (appUpdateManager == null) {
                appUpdateManager = AppUpdateManagerFactory.create(context)
            }
            return appUpdateManager!!
        }
}
