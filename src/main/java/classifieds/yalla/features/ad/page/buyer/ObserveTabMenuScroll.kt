/*
 * Turns distinct tab-menu scroll events into bar state, re-reading the ad on each event for its
 * deactivated and chat-hidden flags.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.buyer.models.BarsVM
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun AdPagePresenter.observeTabMenuScroll(view: AdPageView) {
    view.scrollTabMenuStream().distinctUntilChanged()
        .collect { view.setBarsVM(BarsVM(getAd().isDeactivated, it.isScrollBelowAdDetails, it.scrollUp, !getAd().hideChat)) }
}
