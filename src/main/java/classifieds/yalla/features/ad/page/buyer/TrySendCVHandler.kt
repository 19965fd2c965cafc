/*
 * Checks for CVs behind a progress dialog, then opens the CV screen.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel

internal suspend fun AdPagePresenter.trySendCV(adId: Long, adModel: AdModel, isFromChat: Boolean) {
    showProgressDialog()
    val hasCVs = cvSelectionOperations.loadById(adId)
    appRouter.closeProgressDialog()
    // Without existing CVs, the screen opens in create-new mode.
    navigateToCVs(adModel, createNew = hasCVs.not(), isFromChat = isFromChat)
}
