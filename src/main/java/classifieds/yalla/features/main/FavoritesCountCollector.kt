/*
 * Pushes each emitted favorites count to the presenter's view as the cart badge. The count is
 * dropped while the view is null.
 */
package classifieds.yalla.features.main

import kotlinx.coroutines.flow.FlowCollector

class FavoritesCountCollector(private val presenter: TabMenuPresenter) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        collectFavoritesCount(value)
    }

    suspend fun collectFavoritesCount(count: Int) {
        presenter.getPresenterView()?.setCartBadge(count)
    }
}
