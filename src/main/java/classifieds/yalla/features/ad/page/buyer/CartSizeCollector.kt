/*
 * Stores each emitted cart size on the presenter, then shows the same count in the view.
 */
package classifieds.yalla.features.ad.page.buyer

import kotlinx.coroutines.flow.FlowCollector

internal class CartSizeCollector(private val presenter: AdPagePresenter, private val view: AdPageView) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        presenter.cartSize = value
        view.setCartCount(value)
    }

}
