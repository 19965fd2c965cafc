/*
 * Suspending action that passes item to controller.viewModel.trackAdAction together with true. The
 * item must be an AdModel, or the cast throws ClassCastException.
 */
package classifieds.yalla.profile_presentation.ui.profile

import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable

class ProfileFeedTrackAction(private val controller: ProfileController, private val item: Identifiable) {
    suspend fun run() {
        controller.viewModel.trackAdAction(item as AdModel, true)
    }
}
