/*
 * Opens an email client for the bundle's Uri through a chooser with a localized title. Only
 * ActivityNotFoundException is caught and logged.
 */
package app.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

import app.logging.AppLogger
import app.resources4.StringResources
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.bundles.SendEmailBundle

data class SendEmailScreen(
    private val data: SendEmailBundle,
    private val resStorage: LocalizedResources
) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            // ACTION_SENDTO carries no content of its own, so the recipient and any other details
            // must be encoded in the bundle's Uri, and only apps that handle that Uri's scheme
            // match.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = data.uri
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    resStorage.getString(StringResources.invite_friends_choose_email_client)
                )
            )
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
