/*
 * Loads the ad by id while showing progress, then marks it loaded and sets it up.
 */
package classifieds.yalla.features.ad.postingv2.edit

class RequestEditAdFlow(
    private val presenter: EditPostingPresenter,
    private val adId: Long,
) {
    suspend fun run() {
        presenter.view?.setLoadAdProgress(true)
        presenter.postingOperations.editAd(adId)
        presenter.view?.setLoadAdProgress(false)
        presenter.isAdLoaded = true
        presenter.setupAd()
    }
}
