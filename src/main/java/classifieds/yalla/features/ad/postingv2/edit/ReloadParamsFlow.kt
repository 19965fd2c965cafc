/*
 * Reloads the posting params after a location change. It skips the reload when the location is
 * unchanged or the last selected category posts on a map.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.categories.domain.model.Category
import com.google.android.gms.maps.model.LatLng

class ReloadParamsFlow(
    private val presenter: EditPostingPresenter,
    private val newLocation: LatLng,
    private val oldLocation: LatLng?,
) {
    suspend fun run() {
        // Only the last selected category decides; with none selected the type is null, which is
        // not MAP, so the reload still runs.
        val categoryType = (presenter.postingStorage.selectedCategoryFlow.lastOrNull())?.postingType
        if (categoryType != Category.PostingType.MAP && newLocation != oldLocation) {
            presenter.showProgressDialog()
            presenter.paramsOperations.reloadParams(presenter.postingStorage.buildPostingAd())
            presenter.router.exit()
            presenter.setupSelectedParams()
            presenter.updateProgress()
        }
    }
}
