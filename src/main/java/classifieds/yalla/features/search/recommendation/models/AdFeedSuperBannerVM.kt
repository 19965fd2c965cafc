/*
 * Maps a nullable feed super-banner response onto the AdFeedItem shown in the feed. The first
 * button's style string picks the banner state. "link" gives a DeepLinkState, "chips" gives a
 * ChipsState with one chip per button, a known AdSuperBannerButtonStyle gives a BannerButtonState,
 * and anything else gives a LinkState. The resolvers are suspend lambdas, so the mapping must run
 * in a coroutine. Missing text fields become empty strings.
 */
package classifieds.yalla.features.search.recommendation.models

import classifieds.yalla.features.filter.models.FilterModel
import classifieds.yalla.features.messenger.data.api.responses.DeepLinkAction
import classifieds.yalla.features.splash.link.deeplink.DeepLink
import classifieds.yalla.model3.FeedSuperBannerResponse
import classifieds.yalla.shared.UniqueIdProvider

suspend fun FeedSuperBannerResponse?.toPresentation(
    screen: String,
    filterModel: FilterModel,
    buttonActionType: String,
    eventKey: Class<*>,
    position: Int = 1,
    stretch: Boolean = false,
    chipFilterResolver: suspend (DeepLinkAction?) -> FilterModel,
    deepLinkResolver: suspend (DeepLinkAction?) -> DeepLink
): AdFeedItem {
    // A null response or an empty button list yields "" for both values. That matches no branch
    // below, so the state falls to LinkState.
    val buttonsStyleType = this?.buttons?.firstOrNull()?.styles?.buttonType ?: ""
    val appActionType =
        this?.buttons?.firstOrNull()?.buttonAction?.appActionType ?: ""

    val bannerState = when {
        buttonsStyleType == "link" -> {
            // Only the first button's action is resolved; any other buttons are ignored for this
            // style.
            AdFeedSuperBannerState.DeepLinkState(deepLinkResolver.invoke(this?.buttons?.firstOrNull()?.buttonAction))
        }

        buttonsStyleType == "chips" -> {
            // Every button becomes a chip with its own resolved filter
            AdFeedSuperBannerState.ChipsState(
                screen,
                filterModel,
                this?.buttons?.map {
                    // The resolver is awaited once per button, in list order.
                    ChipItem(
                        it.image ?: "",
                        it.title ?: "",
                        it.description ?: "",
                        chipFilterResolver.invoke(it.buttonAction)
                    )
                } ?: emptyList()
            )
        }

        // For example, "primary-green" matches PRIMARY_GREEN and gives a button state built from
        // the first button's title and image, with a default position of 1.
        AdSuperBannerButtonStyle.find(buttonsStyleType) != null -> {
            AdFeedSuperBannerState.BannerButtonState(
                this?.buttons?.firstOrNull()?.title ?: "",
                screen,
                buttonsStyleType,
                filterModel,
                position,
                this?.buttons?.firstOrNull()?.image ?: "",
                deepLinkResolver(this?.buttons?.firstOrNull()?.buttonAction)
            )
        }

        else -> AdFeedSuperBannerState.LinkState(
            screen, filterModel
        )
    }

    // Each call draws a fresh id from UniqueIdProvider, so mapping the same response twice gives
    // two distinct items.
    return AdFeedItem(
        UniqueIdProvider.nextId(), AdFeedSuperBanner(
            this?.title ?: "",
            this?.image ?: "",
            this?.description ?: "",
            bannerState
        ),
        appActionType,
        buttonActionType,
        stretch,
        eventKey
    )
}
