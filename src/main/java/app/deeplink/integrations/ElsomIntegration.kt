/*
 * Builds the InAppIntegrationBundle for one fixed package from a deep link and tells, through
 * isEnabled, whether that package is on the device. The redirect is the only part of the link that
 * reaches the bundle; every other parameter is ignored.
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
 * Opens the `kg.elsom` app for `elsom` deep links,
 * optionally at the URL-encoded `redirect` query parameter.
 */
internal class ElsomIntegration(private val context: Context) : FilterItem {

    companion object {}

    override val title = "elsom"

    override val isEnabled: Boolean
        get() = with(context.packageManager) {
            try {
                getPackageInfoCompat("kg.elsom", PackageManager.GET_ACTIVITIES)
                true
            } catch (error: Throwable) {
                false
            }
        }

    override fun resolveTarget(uri: Uri): InAppIntegrationBundle {
        return InAppIntegrationBundle(
            "kg.elsom",
            if (uri.queryParameterNames.contains("redirect")) {
                try {
                    val redirectParameter = uri.getQueryParameter("redirect") ?: fail()

                    // The value is decoded twice: getQueryParameter removes one layer and
                    // URLDecoder another, so redirect=a%2520b becomes a%20b and then a b. A blank
                    // value gives no URI.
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
