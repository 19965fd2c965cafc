/*
 * Reloads params and recommendations for the given category id under a progress dialog, then
 * updates the presenter's base models and edit view before closing it.
 */
package classifieds.yalla.features.ad.page.my.edit

class AdEditPresenterLoadParamsCategory(
    private val presenter: AdEditPresenter,
    private val categoryId: Long
) {

    suspend operator fun invoke() {
        presenter.showProgressDialog()
        val details = presenter.reloadParamsAndRecommendations(categoryId)
        val models = presenter.mapDetailsToViewModels(details)
        presenter.baseModels = models.baseModels
        presenter.setEditAd(models.viewModels)
        presenter.router.closeProgressDialog()
    }
}
