/*
 * Controller for the ad complaint screen. It reuses the shared complaint flow, sets the
 * ad-specific title, and passes its navigation bundle to the view model during setup.
 */
package classifieds.yalla.features.complaint.ad

import app.resources4.StringResources
import classifieds.yalla.features.complaint.BaseComplaintController
import classifieds.yalla.shared.navigation.bundles.AdComplaintBundle

class AdComplaintController(
    viewModel: AdComplaintViewModel,
    private val bundle: AdComplaintBundle,
) : BaseComplaintController(viewModel, bundle) {

    override val titleRes: Int = StringResources.ad_report_this_ad

    override fun setupViewModel() {
        // The base setup runs first, and then the bundle is handed over. The view model reads the
        // bundle when reporting and when submitting.
        super.setupViewModel()
        (viewModel as AdComplaintViewModel).setBundle(bundle)
    }

}
