/*
 * Deletes the selected ad, reports the deletion to analytics, clears the selection, hides the exit
 * dialog and shows a deleting message while loading.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.analytics.ad.AdAnalyticsMapper
import app.resources4.StringResources

/**
 * Confirm ad deletion.
 */
internal suspend fun ProfileArchiveViewModel.confirmAdDeletion() {
    deleteAdUseCase.execute(getSelectedAdIdStateOf(this).value)
    val ad = adHandler.loadAd(getSelectedAdIdStateOf(this).value)
    analytics.deleteAd("my_profile", AdAnalyticsMapper.toAnalyticsOptFields(ad))
    // The reset comes only after both reads above; otherwise the delete and load calls would get
    // 0L.
    getSelectedAdIdStateOf(this).value = 0L
    getExitDialogStateOf(this).value = getExitDialogStateOf(this).value.copy(show = false)
    setLoading(true)
    getToasterOf(this).show(StringResources.profile_snackbar_deleting_message)
}
