/*
 * Builds an SMS compose intent from the bundle's number and text and starts it once an activity is
 * available, logging the case where no app can handle it.
 */
package app.invite

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.navigation.bundles.SendSMSBundle

/** Opens the SMS app with the bundle's text, addressed to its phone number (empty: none). */
class SendSmsScreen(private val bundle: SendSMSBundle) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        // The number is appended to the smsto: scheme as given, and the message text travels in
        // the sms_body extra.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + bundle.phoneNum))
            .putExtra("sms_body", bundle.smsText)
        try {
            activity.startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            AppLogger.logThrowable(anf)
        }
    }
}
