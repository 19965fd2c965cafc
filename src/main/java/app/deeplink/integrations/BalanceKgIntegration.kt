/*
 * Turns a deep link into an InAppIntegrationBundle for one fixed package, carrying the redirect
 * URI when there is one, and reports through isEnabled whether that package can be found.
 * isEnabled asks the package manager again on every read, so its answer follows installs and
 * removals without any cached state.
 */
package app.deeplink.integrations

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import app.deeplink.core.FilterItem
import app.logging.AppLogger
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.getPackageInfoCompat
import java.net.URLDecoder

/**
 * Opens the `ru.mitapp.beeline_wallet` app for `balancekg` deep links,
 * optionally at the URL-encoded `redirect` query parameter.
 */
internal class BalanceKgIntegration(private val context: Context) : FilterItem {

    companion object {}

    override val title = "balancekg"

    override val isEnabled: Boolean
        get() = with(context.packageManager) {
            // Any throwable from the lookup, not only a missing package, makes the integration
            // read as disabled.
            try {
                getPackageInfoCompat("ru.mitapp.beeline_wallet", PackageManager.GET_ACTIVITIES)
                true
            } catch (error: Throwable) {
                false
            }
        }

    override fun resolveTarget(uri: Uri): InAppIntegrationBundle {
        return InAppIntegrationBundle(
            "ru.mitapp.beeline_wallet",
            if (uri.queryParameterNames.contains("redirect")) {
                try {
                    val redirectParameter = uri.getQueryParameter("redirect") ?: fail()

                    if (redirectParameter.isBlank()) null
                    else Uri.parse(URLDecoder.decode(redirectParameter, Charsets.UTF_8.name()))

                } catch (error: Throwable) {
                    // A failed decode or a missing value ends here, so the bundle carries no URI
                    // and only the package is targeted.
                    AppLogger.logExceptionWithMessage(error, "Error on parsing deep link from $uri")
                    null
                }
            } else null
        )
    }
}
