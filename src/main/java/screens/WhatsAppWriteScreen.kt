/*
 * Once an activity is available, opens a WhatsApp chat link for the bundle's phone number with a
 * view intent, and logs instead of crashing when no app can handle it.
 */
package screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.navigation.bundles.WhatsAppWriteBundle

data class WhatsAppWriteScreen(private val data: WhatsAppWriteBundle) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            // The chat link takes the number in international form, digits only.
            val phone = data.phone.filter { it.isDigit() }
            // For example, "+1 (555) 010-99" becomes phone=155501099.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phone")))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
