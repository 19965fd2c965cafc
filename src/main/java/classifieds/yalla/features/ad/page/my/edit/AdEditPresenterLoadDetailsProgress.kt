/*
 * Loads ad details behind the view's progress indicator, enabling editing first when images are
 * already picked, then stores the base models and shows the view models.
 */
package classifieds.yalla.features.ad.page.my.edit

class AdEditPresenterLoadDetailsProgress(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke() {
        presenter.view?.showProgress()
        if (presenter.pickedImages != null) {
            presenter.onEditEnabled()
        }
        val data = presenter.getDetails()
        presenter.view?.hideProgress()
        presenter.baseModels = data.baseModels
        presenter.setEditAd(data.viewModels)
    }
}
