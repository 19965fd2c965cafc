/*
 * Suspend lambda that passes a business profile's features to the presenter, choosing the path
 * from the current redesignFlow value.
 */
package classifieds.yalla.features.profile.my

import app.profile.model.ProfileFeaturesState
import kotlinx.coroutines.CoroutineScope

private class RenderBusinessProfileBlock(private val presenter: ProfilePresenter, private val businessProfile: ProfileFeaturesState) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When redesignFlow is false, the features go through delegateProfileSuspend with true.
        // Otherwise onProfileUpdates receives them.
        if (!presenter.redesignFlow.value) {
            presenter.delegateProfileSuspend(businessProfile.features, true)
        } else {
            presenter.onProfileUpdates(businessProfile.features)
        }
    }
}
