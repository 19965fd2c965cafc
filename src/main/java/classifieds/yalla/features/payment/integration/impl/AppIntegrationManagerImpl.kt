/*
 * Adds the names of active integrations and a redirect scheme to a query-style string. Incoming
 * URIs that use that scheme go to the registered integration whose name matches the URI authority.
 * Call registerIntegrations first: it rejects names that URL encoding would change. A successful
 * handle stores its result in redirectResult.
 */
package classifieds.yalla.features.payment.integration.impl

import android.net.Uri
import integration.AppIntegrationManager
import integration.Integration
import logging.Logger
import redirect.RedirectResult
import java.net.URLEncoder

class AppIntegrationManagerImpl : AppIntegrationManager {

    private val integrations: MutableSet<Integration> = mutableSetOf()

    override var redirectResult: RedirectResult? = null
        private set

    /**
     * Example: "a=1" with active integrations x and y gives
     * "a=1&integrations=x,y&redirect_scheme=inappredirect". With none active the input comes back
     * unchanged, and an empty input gets no leading "&".
     */
    override fun modifyDataWithRedirects(data: String): String {
        return StringBuilder(data).apply {
            val allowedIntegrations = integrations.filter { it.isActive() }
            if (allowedIntegrations.isNotEmpty()) {
                if (data.isNotEmpty()) append(PARAMS_DELIMITER)
                append(INTEGRATIONS_KEY)
                append(KEY_VALUE_DELIMITER)
                append(allowedIntegrations.joinToString(",") { it.name })
                append(PARAMS_DELIMITER)
                append(REDIRECT_SCHEME_KEY)
                append(KEY_VALUE_DELIMITER)
                append(APP_REDIRECT_SCHEME)
            }
        }.toString()
    }

    /**
     * The return inside runCatching leaves handleUri at the first match whose handle succeeds. A
     * failure is logged and the loop goes on to other matching names, so false means no match or
     * every match threw.
     */
    override fun handleUri(uri: Uri): Boolean {
        val isRedirect = isRedirectUri(uri)
        if (!isRedirect) {
            return false
        }
        val host = uri.authority
        integrations.forEach { integration ->
            if (host.equals(integration.name, ignoreCase = true)) {
                Logger.info("Processing URI $uri in ${integration::class.java.simpleName}")
                runCatching {
                    redirectResult = integration.handle(uri)
                    return true
                }
                    .onFailure {
                        Logger.error(it, "Error caught on working with ${integration::class.java.simpleName} integration")
                    }
            }
        }
        return false
    }

    fun registerIntegrations(vararg integration: Integration) {
        integration.forEach(::validateIntegrationName)
        integrations.addAll(integration)
    }

    fun isRedirectUri(uri: Uri): Boolean {
        return APP_REDIRECT_SCHEME.equals(uri.scheme, ignoreCase = true)
    }

    /**
     * Names go into the query string raw, so any name that encoding alters, such as one with a
     * space, is refused here.
     */
    private fun validateIntegrationName(integration: Integration) {
        val name = integration.name
        if (name != URLEncoder.encode(name, Charsets.UTF_8.name())) {
            throw IllegalArgumentException("Integration name '$name' is not allowed as it's not properly encoded")
        }
    }

    companion object {
        private const val PARAMS_DELIMITER = "&"
        private const val KEY_VALUE_DELIMITER = "="
        private const val INTEGRATIONS_KEY = "integrations"
        private const val REDIRECT_SCHEME_KEY = "redirect_scheme"
        private const val APP_REDIRECT_SCHEME = "inappredirect"
    }
}
