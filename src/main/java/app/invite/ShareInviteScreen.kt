/*
 * Once an activity is available, hands the localized follow-me text and the invite link to
 * SocialShareHelper. Any failure is logged rather than shown to the user.
 */
package app.invite

import android.app.Activity
import android.content.ActivityNotFoundException
import app.logging.AppLogger
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import java.net.MalformedURLException
import java.net.URL
import share.SocialShareHelper

class ShareInviteScreen : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            // The URL constructor declares MalformedURLException, which is why that exception is
            // caught below.
            SocialShareHelper(activity)
                    .setText(App.appComponent().resourceStorage().getString(StringResources.invite_friends_follow_me))
                    .setUrl(URL("https://invite.example/share"))
                    .share()
        } catch (mue: MalformedURLException) {
            AppLogger.logThrowable(mue)
        } catch (anf: ActivityNotFoundException) {
            // Unlike the email screen, this shows no toast when no app can handle the share.
            AppLogger.logThrowable(anf)
        }

    }
}
