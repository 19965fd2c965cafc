/*
 * Opens a WebsiteBundle's URL either in a Custom Tab or through a plain view intent, as
 * useChromeTab chooses. Both paths prefer the com.android.chrome package. Any exception is logged
 * rather than propagated.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import app.logging.AppLogger
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

data class OpenWebsiteScreen(private val data: WebsiteBundle)
    : PackageAwareScreen(){

    override fun onActivityAvailable(activity: Activity) {
        try {
            if (data.useChromeTab) {
                val builder = CustomTabsIntent.Builder().setUrlBarHidingEnabled(true).setShareState(1).setShowTitle(true)
                val customTab = builder.build()

                val packageManager = activity.packageManager
                // If that package is absent, the tab is left unpinned and the system resolves the
                // handler.
                if (isPackageInstalled("com.android.chrome", packageManager)) {
                    customTab.intent.setPackage("com.android.chrome")
                }
                customTab.launchUrl(activity, Uri.parse(data.url))
            } else {
                val link = data.url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.android.chrome")
                // If Chrome cannot resolve the intent, a fresh intent with no package restriction
                // and no NEW_TASK flag lets any viewer open the URL.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
        } catch (e: Exception) {
            // Failures to open the page are logged
            AppLogger.logThrowable(e)
        }
    }
}
