/*
 * Applies ad page state emissions to the view: Success refreshes favorite, share and cart UI from
 * the presenter's current ad, and Failure shows a toast.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.FeedItem
import kotlinx.coroutines.flow.FlowCollector

internal class AdViewStateCollector(
    private val view: AdPageView,
    private val presenter: AdPagePresenter
) : FlowCollector<AdPageViewState<FeedItem>> {

    override suspend fun emit(value: AdPageViewState<FeedItem>) {
        if (value is AdPageViewState.Success) {
            view.checkToolbarFavoriteButton(presenter.getAd().isFavorite)
            view.setModel(value.paginationBundle)
            view.setShareButtonVisability(presenter.getAd().canShare())
            presenter.setCartBadge(ad = presenter.getAd())
        } else if (value is AdPageViewState.Failure) {
            // A null exception message still shows a toast, with empty text.
            presenter.toaster.show(value.e.message ?: "")
        }
    }

}
