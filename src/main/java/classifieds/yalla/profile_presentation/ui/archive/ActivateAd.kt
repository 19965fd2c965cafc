/*
 * Activates one ad by passing its id to the activate use case.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.ads_presentation.model.AdModel

internal suspend fun ProfileArchiveViewModel.activateAd(ad: AdModel) {
    activateAdUseCase.execute(ad.id())
}
