/*
 * Turns promo banner clicks into analytics tracking and deep-link navigation. setListener routes a
 * click event by its runtime type to the banner handler or the chip handler. Each handler tracks a
 * search, builds or reads a Link, and passes it to sendDeepLinkEvent, which posts it on the event
 * bus's deep-link queue. openFilter only tracks, through the view-pager helper, and never
 * navigates.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import app.deeplink.event.DeepLinkEvent
import app.navigation.MultiModuleRouter
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.model.FeedSuperBannerButtonType
import analytics.FeedBannerSearchAnalytics
import app.feedbanner.FeedBannerViewPagerAnalyticHelper

class PromoActionHandlerImpl(
    private val feedBannerViewPagerAnalyticHelperProvider: FeedBannerViewPagerAnalyticHelper,
    private val feedBannerSearchAnalyticsProvider: FeedBannerSearchAnalytics,
    private val multiModuleRouter: MultiModuleRouter,
    private val eventBus: EventBus,
) : FeedElementNavigator {
    override fun setListener(item: FeedElementDelegateListener) {
        // Only the two event types below are handled. Any other FeedElementDelegateListener falls
        // through the when and is ignored.
        when (item) {
            is PromoBannerAction -> onBannerItemClick(item)
            is AdFeedSuperBannerIndexClick -> onSuperBannerIndexClick(item)
        }
    }

    override fun openFilter(
        model: FilterModel?,
        trackingModel: String?,
        screen: String,
        eventKey: Class<*>
    ) {
        // The tracking lambda is handed to the helper together with eventKey, so the helper
        // decides whether and when it runs. This path reports action = false.
        feedBannerViewPagerAnalyticHelperProvider.perform(eventKey, {
            feedBannerSearchAnalyticsProvider.trackSearch(
                screenName = screen,
                action = false,
                filterModel = model,
                monetizationKey = trackingModel
            )
        })
    }

    private fun handleBannerAction(
        action: PromoBannerAction,
        button: FeedSuperBannerButtonType.Button
    ) {
        // Tracking happens before navigation and reports action = true, using buttonActionType as
        // the monetization key.
        feedBannerSearchAnalyticsProvider.trackSearch(
            filterModel = button.filter,
            screenName = action.data.screen,
            action = true,
            monetizationKey = action.data.buttonActionType
        )

        // The branch is chosen by exact string match. "open_filter" and "category_menu" get
        // router-built links, and any other value uses the button's own deepLink.
        if (action.data.buttonActionType == "open_filter") {
            // The cast throws a ClassCastException if the router returns something other than a
            // Link.
            val link = multiModuleRouter.createNavigationTarget(
                button.filter,
                "open_filter",
                button.searchKey,
                mapOf("feed" to button.feed)
            ) as Link
            sendDeepLinkEvent(DeepLinkEvent(link))
        } else if (action.data.buttonActionType == "category_menu") {
            // Copy of the filter with its first property cleared
            val link = multiModuleRouter.buildIntent(
                button.filter.copy(null),
                "category_menu",
                mapOf("feed" to button.feed)
            ) as Link
            sendDeepLinkEvent(DeepLinkEvent(link))
        } else {
            // Fallback branch: the link comes straight from the button, without asking the router.
            sendDeepLinkEvent(DeepLinkEvent(button.deepLink))
        }
    }

    private fun onBannerItemClick(action: PromoBannerAction) {
        // Only the Link and Button types act here. Chips are handled through
        // AdFeedSuperBannerIndexClick, which carries the tapped index.
        when (val button = action.data.data.buttonType) {
            is FeedSuperBannerButtonType.Link -> onDeepLinkClick(button)
            is FeedSuperBannerButtonType.Button -> handleBannerAction(action, button)
            is FeedSuperBannerButtonType.Empty -> { /*do nothing*/ }
            is FeedSuperBannerButtonType.Chips -> { /*do nothing*/ }
        }
    }

    /**
     * A non-Chips button type makes the safe cast yield null, so nothing happens. An index outside
     * chips throws an IndexOutOfBoundsException.
     */
    private fun onSuperBannerIndexClick(click: AdFeedSuperBannerIndexClick) {
        (click.data.data.buttonType as? FeedSuperBannerButtonType.Chips)?.let { chips ->
            val model = chips.chips[click.index].filter
            feedBannerSearchAnalyticsProvider.trackSearch(
                filterModel = model,
                screenName = click.data.screen,
                action = true,
                monetizationKey = click.data.buttonActionType
            )
            val link = multiModuleRouter.buildIntent(
                model,
                "search",
                mapOf("feed" to chips.feed)
            ) as Link
            sendDeepLinkEvent(DeepLinkEvent(link))
        }
    }

    private fun onDeepLinkClick(button: FeedSuperBannerButtonType.Link) {
        sendDeepLinkEvent(DeepLinkEvent(button.deepLink))
    }

    private fun sendDeepLinkEvent(event: DeepLinkEvent) {
        // The queue is fetched by name and event type on every send, so every sender posts to the
        // same deep-link queue.
        val queue = QueueRegistry.getQueue(
            "DEEP_LINK_NAVIGATION_EVENT",
            DeepLinkEvent::class.java,
            true
        )
        eventBus.register(queue, event)
    }
}
