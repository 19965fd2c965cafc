/*
 * Resolves a deep link to an InAppIntegrationBundle that names a fixed package, with the decoded
 * redirect as its URI when one is usable, and exposes isEnabled as a live package-manager check.
 * resolveTarget does not consult isEnabled, so a bundle is produced even when the package is
 * absent.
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
 * Opens the `kg.o.nurtelecom` app for `omoney` deep links,
 * optionally at the URL-encoded `redirect` query parameter.
 */
internal class OmoneyIntegration(private val context: Context) : FilterItem {

    companion object {}

    override val title = "omoney"

    override val isEnabled: Boolean
        get() = with(context.packageManager) {
            try {
                getPackageInfoCompat("kg.o.nurtelecom", PackageManager.GET_ACTIVITIES)
                true
            } catch (error: Throwable) {
                false
            }
        }

    override fun resolveTarget(uri: Uri): InAppIntegrationBundle {
        return InAppIntegrationBundle(
            "kg.o.nurtelecom",
            if (uri.queryParameterNames.contains("redirect")) {
                try {
                    // A null value goes to fail(). Any throwable in this block is logged and gives
                    // a null URI rather than failing the resolve.
                    val redirectParameter = uri.getQueryParameter("redirect") ?: fail()

                    if (redirectParameter.isBlank()) null
                    else Uri.parse(URLDecoder.decode(redirectParameter, Charsets.UTF_8.name()))

                } catch (error: Throwable) {
                    AppLogger.logExceptionWithMessage(error, "Error on parsing deep link from $uri")
                    null
                }
            } else null
        )
    }
}
