/*
 * Opens the support help center with its contact-us and conversations buttons shown. A request
 * configuration carrying a fixed subject and bundle-derived tags is built first and handed to the
 * help center. Tickets started from the help center therefore carry those values.
 */
package classifieds.yalla.features.settings

import android.app.Activity
import classifieds.yalla.features.helpcenter.HelpCenterTags
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.navigation.bundles.HelpCenterBundle
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

data class HelpCenterScreen(private val data: HelpCenterBundle) : PackageAwareScreen() {
    override fun onActivityAvailable(activity: Activity) {
        val configuration = RequestActivity.builder()
                .withRequestSubject("Android App Ticket")
                .withTags(*HelpCenterTags().buildTags(data))
                .config()
        HelpCenterActivity.builder()
                .withContactUsButtonVisible(true)
                .withShowConversationsMenuButton(true)
                .show(activity, configuration)
    }
}
