/*
 * Keeps one AppUpdateManager, created from the given context on first access and reused after
 * that. It also reports whether Google services are available, checking on the first read and
 * caching the answer.
 */
package classifieds.yalla.features.forceupdate.play

import android.content.Context
import classifieds.yalla.shared.isGoogleServicesAvailable
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class AppUpdateManagerProvider(private val context: Context) {

    /**
     * Computed only on the first read of isSupported, then kept for the life of this provider.
     */
    private val supportedLazy = lazy(::isGooglePlayAvailable)

    private var appUpdateManagerInstance: AppUpdateManager? = null

    val appUpdateManager: AppUpdateManager
        get() {
            // The first call creates the manager and stores it, so every later call returns that
            // same instance.
            val manager = appUpdateManagerInstance ?: AppUpdateManagerFactory.create(context)
            appUpdateManagerInstance = manager
            return manager
        }

    val isSupported: Boolean by supportedLazy

    private fun isGooglePlayAvailable(): Boolean {
        return context.isGoogleServicesAvailable()
    }
}
