/*
 * Checks behind a progress dialog whether the ad has a CV, then navigates to CVs.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel

internal suspend fun AdPagePresenter.trySendCv(adId: Long, adModel: AdModel, isFromChat: Boolean) {
  showProgressDialog()
  val hasCv = cvSelectionOperations.loadById(adId)
  appRouter.dismissProgress()
  // Passes true when loadById found no CV.
  navigateToCVs(adModel, !hasCv, isFromChat)
}
