/*
 * Rebuilds the view's bars model on each tab menu scroll event, combining the event's scroll
 * position and direction with the current ad's state.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.buyer.models.BarsVM
import kotlinx.coroutines.flow.FlowCollector

internal class TabMenuScrollCollector(
    private val view: AdPageView,
    private val presenter: AdPagePresenter
) : FlowCollector<AdPageTabMenuScrollEvent> {

    override suspend fun emit(value: AdPageTabMenuScrollEvent) {
        view.setBarsVM(
            BarsVM(
                isAdDeactivated = presenter.getAd().isDeactivated,
                isScrollBelowAdDetails = value.isScrollBelowAdDetails,
                isScrollingUp = value.scrollUp,
                isSendMessageEnable = presenter.getAd().hideChat.not()
            )
        )
    }
}
