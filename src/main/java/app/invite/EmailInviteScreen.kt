/*
 * Opens the platform chooser for an email app, prefilled with an optional address, subject and
 * body packed into a mailto URI. When no app can take it, the failure is logged and a long toast
 * is shown instead.
 */
package app.invite

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.logging.AppLogger
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

class EmailInviteScreen (private val email: String? = null,
                         private val subject: String? = null,
                         private val body: String? = null) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            // A null address leaves the address part empty, so the URI may start as a bare
            // "mailto:".
            val email = this.email ?: ""
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            var uriText = "mailto:" + email
            if (subject != null && subject.isNotEmpty()) {
                // Encoding keeps spaces and reserved characters in the subject from breaking the
                // query; subject "Hi there" gives "mailto:?subject=Hi%20there".
                uriText += "?subject=" + Uri.encode(subject)
            }
            if (body != null && body.isNotEmpty()) {
                // The body starts the query when there is no subject
                val separator = if (subject != null && subject.isNotEmpty()) "&" else "?"
                uriText += separator + "body=" + Uri.encode(body)
            }
            val uri = Uri.parse(uriText)
            emailIntent.data = uri
            // ACTION_SENDTO with a mailto data URI limits matches to apps that handle that scheme,
            // and the chooser title comes from the localized string store.
            activity.startActivity(Intent.createChooser(emailIntent,
                    App.appComponent().resourceStorage().getString(StringResources.invite_friends_choose_email_client)))
        } catch (anf: ActivityNotFoundException) {
            // Only a missing handler is caught, and it is logged before the error toast is shown.
            AppLogger.logThrowable(anf)
            Toast.makeText(
                    activity,
                    App.appComponent().resourceStorage().getString(StringResources.no_email_clients_error),
                    Toast.LENGTH_LONG)
                    .show()
        }

    }
}
