/*
 * Turns taps on feed promo elements into deep-link navigation events on the event bus, logging
 * search analytics along the way. onItemAction splits items by kind: banner elements go to
 * dispatchBannerItem, which routes by content type, and search elements go to handleSearchItem.
 * Every navigation path ends in postDeepLinkEvent. trackBannerView works apart from this, handing
 * a deferred analytics call to the result handler.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.model.BannerContent
import classifieds.yalla.promo_elements_presentation.model.BannerItem
import analytics.FeedBannerSearchAnalyticsProvider
import analytics.ResultHandler
import navigation.DeepLinkNavigation
import router.MultiModuleRouter

internal class FeedBannerDelegateImpl(
    private val feedBannerViewPagerAnalyticHelperProvider: ResultHandler,
    private val feedBannerSearchAnalyticsProvider: FeedBannerSearchAnalyticsProvider,
    private val multiModuleRouter: MultiModuleRouter,
    private val eventBus: EventBus
) : PromoElementsDelegate {

    /**
     * Analytics is logged before the branch, so it fires for every route. The action string picks
     * the link: "open_filter" and "category_menu" build one through the router, and any other
     * value posts the banner's own link unchanged.
     */
    private fun navigateFromFilterBanner(resultHandler: PromoBannerElement, filterBanner: BannerContent.Filter) {
        val filterModel = filterBanner.c()
        feedBannerSearchAnalyticsProvider.a(resultHandler.a().c(), true, filterModel, resultHandler.a().a())
        when (resultHandler.a().a()) {
            "open_filter" -> {
                // The router result is force-cast with as, so a non-Link return throws
                // ClassCastException here. The same holds in the other router calls.
                val link = multiModuleRouter.l(
                    filterBanner.c(), "open_filter", filterBanner.e(),
                    mapOf("feed" to filterBanner.b())
                ) as Link
                postDeepLinkEvent(DeepLinkNavigation(link))
            }

            "category_menu" -> {
                // Copy of the filter with only its first property cleared
                val link = multiModuleRouter.D0(
                    filterBanner.c().copy(null), "category_menu",
                    mapOf("feed" to filterBanner.b())
                ) as Link
                postDeepLinkEvent(DeepLinkNavigation(link))
            }

            else -> postDeepLinkEvent(DeepLinkNavigation(filterBanner.a()))
        }
    }

    private fun dispatchBannerItem(resultHandler: PromoBannerElement) {
        val bannerContent = resultHandler.a().b().a()
        // Other and Search contents do nothing on this path. Search contents are acted on only
        // when they arrive as a PromoSearchElement.
        when (bannerContent) {
            is BannerContent.DeepLink -> navigateToDeepLink(bannerContent)
            is BannerContent.Filter -> navigateFromFilterBanner(resultHandler, bannerContent)
            is BannerContent.Other -> Unit
            is BannerContent.Search -> Unit
        }
    }

    private fun handleSearchItem(searchElement: PromoSearchElement) {
        // The safe cast makes this a silent no-op when the element's content is not a search
        // banner.
        val searchContent = searchElement.a().b().a() as? BannerContent.Search ?: return
        // The entry chosen by searchElement.b() is force-cast, so a non-BannerItem entry throws
        // instead of being skipped.
        val searchItem = searchContent.a()[searchElement.b()] as BannerItem
        val searchQuery = searchItem.b()

        feedBannerSearchAnalyticsProvider.a(searchElement.a().c(), true, searchQuery, searchElement.a().a())

        val link = multiModuleRouter.h(searchQuery, "search", mapOf("feed" to searchContent.b())) as Link
        postDeepLinkEvent(DeepLinkNavigation(link))
    }

    private fun navigateToDeepLink(deepLink: BannerContent.DeepLink) {
        postDeepLinkEvent(DeepLinkNavigation(deepLink.a()))
    }

    private fun postDeepLinkEvent(deepLinkNavigation: DeepLinkNavigation) {
        // All routes in this class post under the same event key with a DeepLinkNavigation
        // payload.
        val event = EventFactory.b("DEEP_LINK_NAVIGATION_EVENT", DeepLinkNavigation::class.java, true)
        eventBus.c(event, deepLinkNavigation)
    }

    override fun onItemAction(item: PromoElement) {
        // This is a statement, not an expression, so any other PromoElement subtype falls through
        // with no action.
        when (item) {
            is PromoBannerElement -> dispatchBannerItem(item)
            is PromoSearchElement -> handleSearchItem(item)
        }
    }

    override fun trackBannerView(filterModel: FilterModel?, buttonActionType: String?, screen: String, eventKey: Class<*>) {
        // The analytics call is wrapped in a lambda, so whether and when it runs is left to the
        // handler for eventKey. Here it passes false, while the click paths pass true.
        feedBannerViewPagerAnalyticHelperProvider.a(eventKey) {
            feedBannerSearchAnalyticsProvider.a(screen, false, filterModel, buttonActionType)
        }
    }
}
