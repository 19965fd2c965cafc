/*
 * Activates every ad matching the current feed request, then turns on loading and shows the
 * activate snackbar.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.profile_presentation.model.ProfileSnackbarType

internal suspend fun ProfileArchiveViewModel.activateAllAds() {
    activateAllAdsUseCase.execute(buildFeedRequestOf())
    setLoading(true)
    showSnackbar(ProfileSnackbarType.ACTIVATE)
}
