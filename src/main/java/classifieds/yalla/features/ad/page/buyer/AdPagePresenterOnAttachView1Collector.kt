/*
 * Receives each cart size from a flow, stores it on the presenter, and then shows it as the view's
 * cart count.
 */
package classifieds.yalla.features.ad.page.buyer

import kotlinx.coroutines.flow.FlowCollector

internal class AdPagePresenterOnAttachView1Collector(
    private val presenter: AdPagePresenter,
    private val view: AdPageView
) : FlowCollector<Int> {
    override suspend fun emit(size: Int) {
        presenter.cartSize = size
        view.setCartCount(size)
    }
}
