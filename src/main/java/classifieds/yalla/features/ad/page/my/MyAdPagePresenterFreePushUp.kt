/*
 * Pushes up the presenter's current ad for free. It swaps in the returned ad and its reduced page
 * model, then confirms with a toast.
 */
package classifieds.yalla.features.ad.page.my

import com.lalafo.R.string as AppStrings

internal class MyAdPagePresenterFreePushUp(private val presenter: MyAdPagePresenter) {

    suspend operator fun invoke() {
        // If pushUpMyAd throws, progress stays shown and the page keeps its previous ad.
        presenter.showProgressDialog()
        val adOption = presenter.adOperations.pushUpMyAd(presenter.getAd().id)
        // The returned ad option is kept together with its reduced model so both can be stored
        // below.
        val adPageVM = Pair(adOption, presenter.adPageFeedReducer.reduceMyAdPageVM(adOption))
        presenter.appRouter.closeProgressDialog()
        // fullAd and the displayed model both come from the same pushed ad.
        presenter.fullAd = adPageVM.first
        presenter.setAdAndModel(adPageVM.second)
        presenter.toaster.showMessage(presenter.resStorage.getString(AppStrings.ad_successfully_free_pushed))
    }
}
