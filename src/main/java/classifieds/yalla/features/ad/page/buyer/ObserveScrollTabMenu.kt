/*
 * Feeds the view's tab menu scroll events, minus consecutive repeats, to a collector bound to this
 * view and presenter.
 */
package classifieds.yalla.features.ad.page.buyer

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun AdPagePresenter.observeScrollTabMenu(view: AdPageView) = view.scrollTabMenuStream()
    .distinctUntilChanged()
    .collect(TabMenuScrollCollector(view, this))
