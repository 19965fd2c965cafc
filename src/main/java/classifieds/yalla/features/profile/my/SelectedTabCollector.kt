package classifieds.yalla.features.profile.my

import classifieds.yalla.features.splash.link.deeplink.MySoldAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.MyWaitingPaymentAdsDeepLink
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginationBundle

internal class SelectedTabCollector(
    private val presenter: ProfilePresenter,
) : FlowCollector<PaginationBundle> {

    override suspend fun emit(value: PaginationBundle) {
        // Deep links take priority: waiting-payment opens tab 0 and sold opens tab 2. With no
        // data, tab 0 moves to 1 and other tabs stay.
        val tabId = when {
            presenter.bundle.link is MyWaitingPaymentAdsDeepLink -> 0
            presenter.bundle.link is MySoldAdsDeepLink           -> 2
            value.data.isEmpty() -> if (presenter.selectedTab == 0) 1 else presenter.selectedTab
            else -> 0
        }
        presenter.selectedTabStatic = tabId
        presenter.setTabLoaded(true)
        presenter.getViewOrNull()?.setBusinessVisible(true)
        presenter.getViewOrNull()?.showBadgeCount(presenter.selectedTab)
    }

}
