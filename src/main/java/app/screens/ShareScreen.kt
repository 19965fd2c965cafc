/*
 * Shares the bundle's URL as plain text through a system chooser with a localized title, letting
 * the user pick any app that accepts ACTION_SEND.
 */
package app.screens

import android.app.Activity
import android.content.Intent

import app.resources4.StringResources
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.bundles.ShareBundle

data class ShareScreen(
    private val data: ShareBundle,
    private val resStorage: LocalizedResources
) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, data.url)
        // The MIME type decides which apps the chooser lists.
        intent.type = "text/plain"
        activity.startActivity(Intent.createChooser(intent, resStorage.getString(StringResources.share)))
    }
}
