/*
 * Once an activity is available, builds a plain-text send intent holding the localized invite text
 * followed by a space and the share link, targets the known package if it is installed, and
 * otherwise opens a chooser titled with that same text.
 */
package app.invite

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.logging.AppLogger
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

/** Shares the invite text and link through the Facebook app, or the system chooser without it. */
class FacebookShareScreen : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        val text = App.appComponent().resourceStorage().getString(StringResources.invite_friends_follow_me)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$text https://invite.example/share")
        try {
            if (isPackageInstalled(FACEBOOK_PACKAGE, activity.packageManager)) {
                activity.startActivity(intent.setPackage(FACEBOOK_PACKAGE))
            } else {
                activity.startActivity(Intent.createChooser(intent, text))
            }
        } catch (anf: ActivityNotFoundException) {
            AppLogger.logThrowable(anf)
        }
    }

    private companion object {
        const val FACEBOOK_PACKAGE = "com.facebook.katana"
    }
}
