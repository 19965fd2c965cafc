/*
 * Router contract: matches tests a URI, transform rewrites data, and target may be null.
 */
package app.deeplink.core

import android.net.Uri

import app.deeplink.integrations.InAppIntegrationBundle

interface FilterRouter {
    val target: InAppIntegrationBundle?

    fun matches(uri: Uri): Boolean

    fun transform(data: String): String
}
