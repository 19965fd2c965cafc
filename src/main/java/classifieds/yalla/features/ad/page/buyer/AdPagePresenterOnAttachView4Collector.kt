/*
 * Applies each ad-page view state to the view: success refreshes the favorite button, content,
 * share button and cart badge, failure shows the error as a toast, and other states change
 * nothing.
 */
package classifieds.yalla.features.ad.page.buyer

import common.model.Identifiable
import toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

internal class AdPagePresenterOnAttachView4Collector(
    private val view: AdPageView,
    private val presenter: AdPagePresenter
) : FlowCollector<AdPageViewState<Identifiable>> {
    override suspend fun emit(state: AdPageViewState<Identifiable>) {
        if (state is AdPageViewState.Success<*>) {
            // These values come from presenter.getAd() at emission time, not from the state, which
            // supplies only the pagination bundle.
            view.checkToolbarFavoriteButton(presenter.getAd().isFavorite)
            view.setModel(state.paginationBundle)
            view.setShareButtonVisability(presenter.getAd().canShare())
            presenter.setCartBadge(presenter.getAd())
        } else if (state is AdPageViewState.Failure) {
            val toaster: Toaster = presenter.toaster
            toaster.show(state.e.message ?: "")
        }
    }
}
