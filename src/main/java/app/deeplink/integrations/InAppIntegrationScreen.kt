/*
 * Starts the bundle's package once an activity is available, and prefers to open its URI there. A
 * failed package check or a missing launch intent does nothing, and throwables while starting are
 * only logged.
 */
package app.deeplink.integrations

import android.app.Activity
import android.content.Intent
import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

data class InAppIntegrationScreen(private val bundle: InAppIntegrationBundle) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
    	val packageManager = activity.packageManager

		if (isPackageInstalled(bundle.packageName, packageManager)) {

			try {

				val launchIntent = packageManager.getLaunchIntentForPackage(bundle.packageName) ?: return

				with(launchIntent) {

					if (bundle.uri != null) {

						val resolveIntent = Intent(Intent.ACTION_VIEW, bundle.uri).setPackage(bundle.packageName)

						// If nothing in the package handles the VIEW intent, the launch intent's
						// launcher component gets the URI instead.
						if (resolveIntent.resolveActivity(packageManager) != null) {
							activity.startActivity(resolveIntent)
						} else {
							action = Intent.ACTION_VIEW
							data = bundle.uri
							activity.startActivity(this)
						}

					} else activity.startActivity(this)
				}

			} catch (error: Throwable) {
				AppLogger.logExceptionWithMessage(error, "Error on processing intent with Uri '${bundle.uri}'")
			}
		}
    }
}
