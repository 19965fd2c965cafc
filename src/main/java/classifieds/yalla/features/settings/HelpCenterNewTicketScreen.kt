/*
 * Opens the support request form directly on the given activity. The form gets a fixed subject
 * line and tags built from the help center bundle, which is the only state this screen holds.
 */
package classifieds.yalla.features.settings

import android.app.Activity
import classifieds.yalla.features.helpcenter.HelpCenterTags
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.navigation.bundles.HelpCenterBundle
import zendesk.support.request.RequestActivity

data class HelpCenterNewTicketScreen(private val data: HelpCenterBundle) : PackageAwareScreen() {
  override fun onActivityAvailable(activity: Activity) {
    RequestActivity.builder()
            .withRequestSubject("Dark Mode (BETA) Feedback")
            .withTags(*HelpCenterTags().buildTags(data))
            .show(activity)
  }
}
