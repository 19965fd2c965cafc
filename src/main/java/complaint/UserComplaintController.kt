/*
 * Builds the report-a-user complaint screen on top of BaseComplaintController, with the chat
 * "report this user" string as its title. setupViewModel runs the base setup first and then hands
 * the bundle to the view model.
 */
package complaint

import app.resources4.StringResources
import classifieds.yalla.features.complaint.BaseComplaintController
import classifieds.yalla.features.complaint.user.UserComplaintViewModel
import classifieds.yalla.shared.navigation.bundles.UserComplaintBundle

class UserComplaintController(
    viewModel: UserComplaintViewModel,
    private val bundle: UserComplaintBundle,
) : BaseComplaintController(viewModel, bundle) {

    override val titleRes: Int = StringResources.chat_report_this_user

    /**
     * The cast holds because the constructor only accepts a UserComplaintViewModel, which it
     * passes on to the base class.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        (viewModel as UserComplaintViewModel).setBundle(bundle)
    }
}
