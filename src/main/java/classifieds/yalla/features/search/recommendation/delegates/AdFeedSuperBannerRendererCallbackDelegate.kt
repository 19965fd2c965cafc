/*
 * Turns taps on feed super-banner items into deep-link events on the event bus, and records banner
 * analytics. onItemClick sends banner taps down a path chosen by the banner's state, and chip taps
 * down a path chosen by the chip's position. Button and chip clicks log a click with the clicked
 * flag set to true before posting. Banners in DeepLinkState post their link without a click event.
 * Views are logged through trackBannerView with the flag set to false, and that call is wrapped by
 * the view-pager helper under the given eventKey.
 */
package classifieds.yalla.features.search.recommendation.delegates

import classifieds.yalla.features.filter.models.FilterModel
import classifieds.yalla.features.profile.my.analytic.ViewPagerAnalyticHelper
import classifieds.yalla.features.search.recommendation.models.AdFeedSuperBannerState
import classifieds.yalla.features.search.recommendation.renderers.AdFeedSuperBannerRenderer
import classifieds.yalla.features.splash.link.deeplink.CategoryMenuDeepLink
import classifieds.yalla.features.splash.link.deeplink.OpenFilterDeepLink
import classifieds.yalla.features.splash.link.deeplink.SearchAdDeepLink
import classifieds.yalla.features.tracking.analytics.SearchAnalytics
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventBusKeys
import events.DeepLinkEvent

class AdFeedSuperBannerRendererCallbackDelegate(
    private val eventBus: EventBus,
    private val searchAnalytics: SearchAnalytics,
    private val viewPagerAnalyticHelper: ViewPagerAnalyticHelper,
) : AdFeedSuperBannerRenderer.Callback {

    override fun onItemClick(item: Item) {
        when (item) {
            is BannerItem -> handleBannerItem(item)
            is ChipClick -> handleChipClick(item)
        }
    }

    override fun trackBannerView(
        filterModel: FilterModel?,
        buttonActionType: String?,
        screen: String,
        eventKey: Class<*>
    ) {
        // The tracking block is handed to the helper under eventKey, so whether and when it runs
        // is up to that helper. Here false marks a view rather than a click.
        viewPagerAnalyticHelper.track(eventKey) {
            searchAnalytics.trackFeedSuperBanner(screen, false, filterModel, buttonActionType)
        }
    }

    private fun handleButtonClick(
        bannerItem: BannerItem,
        bannerButtonState: AdFeedSuperBannerState.BannerButtonState
    ) {
        // The click is logged with the clicked flag set to true, before any deep link is built or
        // posted.
        searchAnalytics.trackFeedSuperBanner(
            bannerItem.adFeedItem.screen,
            true,
            bannerButtonState.filterModel,
            bannerItem.adFeedItem.buttonActionType
        )
        // The item's buttonActionType string picks the target. "open_filter" opens the filter
        // screen with the button's filter and position. "category_menu" opens the category menu.
        // Any other value falls back to the deep link that was resolved when the state was built.
        val deepLinkEvent = when (bannerItem.adFeedItem.buttonActionType) {
            "open_filter" -> {
                DeepLinkEvent(
                    OpenFilterDeepLink(
                        null,
                        null,
                        "open_filter",
                        mapOf("feed" to bannerButtonState.screen),
                        bannerButtonState.filterModel,
                        bannerButtonState.position
                    )
                )
            }

            "category_menu" -> {
                DeepLinkEvent(
                    CategoryMenuDeepLink(
                        null,
                        null,
                        "category_menu",
                        mapOf("feed" to (bannerButtonState.screen)),
                        bannerButtonState.filterModel.copy(null)
                    )
                )
            }

            else -> {
                DeepLinkEvent(bannerButtonState.deepLink)
            }
        }
        // Exactly one event is posted per button click, whichever branch built it.
        postEvent(deepLinkEvent)
    }

    private fun handleChipClick(chipClick: ChipClick) {
        // Chip taps act only when the banner holds ChipsState. Otherwise the method returns with
        // no analytics and no event.
        val chipsState =
            chipClick.adFeedItem.superBanner.state as? AdFeedSuperBannerState.ChipsState ?: return
        // Position must be a valid index into the chip list; for example, position 2 selects the
        // third chip.
        val chipData = chipsState.items[chipClick.position]
        searchAnalytics.trackFeedSuperBanner(
            chipClick.adFeedItem.screen,
            true,
            chipData.filterModel,
            chipClick.adFeedItem.buttonActionType
        )
        // The search opens with the tapped chip's own filter, not the banner-wide filter held in
        // the chips state.
        postEvent(
            DeepLinkEvent(
                SearchAdDeepLink(
                    null,
                    null,
                    chipData.filterModel,
                    "search",
                    mapOf("feed" to (chipsState.screen))
                )
            )
        )
    }

    private fun handleBannerItem(bannerItem: BannerItem) {
        // The banner's state decides the action. DeepLinkState and BannerButtonState each lead to
        // a posted event.
        val bannerState = bannerItem.adFeedItem.superBanner.state
        when {
            bannerState is AdFeedSuperBannerState.DeepLinkState -> {
                openDeepLink(bannerState)
            }

            bannerState is AdFeedSuperBannerState.BannerButtonState -> {
                handleButtonClick(bannerItem, bannerState)
            }

            bannerState is AdFeedSuperBannerState.LinkState -> {
            }

            bannerState is AdFeedSuperBannerState.ChipsState -> {
            }
        }
    }

    /**
     * Posts the already resolved link unchanged, and logs no click analytics first.
     */
    private fun openDeepLink(bannerState: AdFeedSuperBannerState.DeepLinkState) {
        postEvent(
            DeepLinkEvent(
                bannerState.deepLink
            )
        )
    }

    /**
     * Every event from this delegate goes out under the same deep-link key.
     */
    private fun postEvent(event: DeepLinkEvent) {
        eventBus.post(EventBusKeys.deepLinkKey(), event)
    }

}
