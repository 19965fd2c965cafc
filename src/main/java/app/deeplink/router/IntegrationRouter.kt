/*
 * Routes inappredirect-scheme URIs to registered integrations and advertises the enabled ones in
 * outgoing query data. addIntegrations checks titles and stores the items in an insertion-ordered
 * set. transform lists the enabled titles in the query. matches picks the item whose title equals
 * the URI authority, ignoring case, and stores its resolved bundle for target to return.
 */
package app.deeplink.router

import android.net.Uri
import app.deeplink.core.FilterItem
import app.deeplink.core.FilterRouter
import app.deeplink.integrations.InAppIntegrationBundle
import app.logging.AppLogger
import java.net.URLEncoder

class IntegrationRouter : FilterRouter {

    companion object {
        private const val KEY_INTEGRATIONS = "integrations"
        private const val KEY_REDIRECT_SCHEME = "redirect_scheme"
        private const val INAPP_SCHEME_REDIRECT = "inappredirect"
    }

    /**
     * For example, data "a=1" with enabled titles X and Y yields
     * "a=1&integrations=X,Y&redirect_scheme=inappredirect"; with no enabled item the data comes
     * back unchanged.
     */
    override fun transform(data: String): String {
        val result = StringBuilder(data)
        val integrationList = integrations.filter { it.isEnabled }
        if (integrationList.isNotEmpty()) {
            if (data.isNotEmpty()) {
                result.append("&")
            }
            result.append(KEY_INTEGRATIONS)
            result.append("=")
            // Titles are joined raw; the encoding check in validateName at registration keeps them
            // free of characters that would need escaping.
            result.append(integrationList.joinToString(",") {
                integrationName(it)
            })
            result.append("&")
            result.append(KEY_REDIRECT_SCHEME)
            result.append("=")
            result.append(INAPP_SCHEME_REDIRECT)
        }
        return result.toString()
    }

    override val target: InAppIntegrationBundle?
        get() = result

    override fun matches(uri: Uri): Boolean {
        if (!isInAppRedirect(uri)){
            return false
        }
        val authorisation = uri.authority
        // Items are tried in registration order, and a throwing resolveTarget is logged before the
        // loop moves on; target keeps any earlier result, since it is never cleared on a miss.
        integrations.forEach {
            if (authorisation.equals(it.title, ignoreCase = true)) {
                AppLogger.logDebug("Processing URI $uri in ${it::class.java.simpleName}")
                try {
                    result = it.resolveTarget(uri)
                    return true
                } catch (t: Throwable) {
                    AppLogger.logExceptionWithMessage(t, "Error caught on working with ${it::class.java.simpleName} integration")
                }
            }
        }

        return false
    }

    fun addIntegrations(vararg integration: FilterItem) {
        integration.forEach { validateName(it) }
        integrations.addAll(integration)
    }

    fun isInAppRedirect(uri: Uri): Boolean {
        return INAPP_SCHEME_REDIRECT.equals(uri.getScheme(), ignoreCase = true)
    }

    private fun integrationName(item: FilterItem): String {
        return item.title
    }

    /**
     * A title such as "a b" encodes to "a+b", no longer equals itself and is rejected with
     * IllegalArgumentException.
     */
    private fun validateName(item: FilterItem) {
        val title = item.title
        val result = URLEncoder.encode(title, Charsets.UTF_8.name())
        require(title == result) {
            "Integration name '$title' is not allowed as it's not properly encoded"
        }
    }

    private val integrations = mutableSetOf<FilterItem>()

    private var result: InAppIntegrationBundle? = null
}
