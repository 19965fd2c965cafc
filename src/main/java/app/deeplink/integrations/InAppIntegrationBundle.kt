/*
 * Pairs a package name with an optional URI to open in it.
 */
package app.deeplink.integrations

import android.net.Uri

data class InAppIntegrationBundle(val packageName: String, val uri: Uri?)
