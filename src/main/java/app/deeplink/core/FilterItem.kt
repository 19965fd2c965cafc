/*
 * One integration entry: its title, enabled flag and URI-to-target mapping.
 */
package app.deeplink.core

import android.net.Uri

import app.deeplink.integrations.InAppIntegrationBundle

interface FilterItem {
    fun resolveTarget(uri: Uri): InAppIntegrationBundle

    val title: String

    val isEnabled: Boolean
}
