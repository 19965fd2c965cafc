package classifieds.yalla.shared.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import javax.inject.Inject

/**
 * Starts the system actions of the older Fragment screens: texts, shares, maps, toasts and the app
 * restart. Every call starts the activity at once from the given context.
 */
class ActivityHelper @Inject constructor() {

    /** Opens the SMS app with the text, addressed to the number. */
    fun sendSms(context: Context, text: String, phoneNumber: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            .putExtra("sms_body", text)
        context.startActivity(intent)
    }

    fun showToast(activity: Activity, msg: String, duration: Int) {
        Toast.makeText(activity, msg, duration).show()
    }

    /** Shows the point in a maps app, with the address as the query, e.g. geo:40.18,44.51?q=Main St. */
    fun openMap(activity: Activity, latitude: Double, longitude: Double, address: String) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode(address))
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Opens a seller's contact in its messenger. type: 1 WhatsApp number, 2 Messenger chat id,
     * 3 Viber number, 4 Facebook page (name or link), 5 Twitter nickname; any other type opens
     * nothing.
     */
    fun openSocialLink(activity: Activity, value: String, type: Int) {
        val link = when (type) {
            1 -> "https://api.whatsapp.com/send?phone=" + value.filter { it.isDigit() }
            2 -> "https://m.me/$value"
            3 -> "viber://chat?number=" + Uri.encode(value)
            4 -> if (value.startsWith("http")) value else "https://facebook.com/$value"
            5 -> "https://twitter.com/" + value.removePrefix("@")
            else -> return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** Shares plain text through a chooser; an empty subject is left out. */
    fun shareText(context: Context, text: String, subject: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        if (subject.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Shares the app's store page. */
    fun share(context: Context) {
        shareText(context, "https://play.google.com/store/apps/details?id=" + context.packageName, "")
    }

    companion object {

        /** Starts the app again from its launch screen, dropping every screen of the current task. */
        @JvmStatic
        fun restartApp(activity: Activity) {
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
