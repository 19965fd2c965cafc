/*
 * FilterRouter that never matches a URI and exposes no target.
 */
package app.deeplink.router

import android.net.Uri
import app.deeplink.core.FilterRouter
import app.deeplink.integrations.InAppIntegrationBundle

/**
 * No-op integration
 */
class NoOpIntegration : FilterRouter {

    override val target: InAppIntegrationBundle?
        get() = null

    override fun matches(uri: Uri): Boolean {
        return false
    }

    /**
     * Returning data as is means no integration keys are appended to the query.
     */
    override fun transform(data: String): String {
        return data
    }
}
