/*
 * Converts a possibly null feed banner DTO into a promo button model, resolving deep links and
 * filters through the caller's suspend lambdas. The first button's styles.buttonType picks one of
 * four button variants, and title, image and description fall back to empty strings. A null DTO or
 * one with no buttons still yields a model, with an Empty button type.
 */
package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.ads.data.model.AdFeedBannerDTO
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.deeplink.data.model.DeepLinkAction
import classifieds.yalla.filter_presentation.model.FilterModel
import time.Clock

suspend fun AdFeedBannerDTO?.toPresentation(
    eventKey: String,
    filter: FilterModel,
    searchEventKey: String,
    viewEventKey: Class<*>,
    feedItemIndex: Int = 1,
    showOption: Boolean = false,
    filterParams: suspend (DeepLinkAction?) -> FilterModel,
    deepLink: suspend (DeepLinkAction?) -> DeepLink,
): FeedElementPromoButtonModel = FeedElementPromoButtonModel(
    id = Clock.now(),
    data = AdFeedSuperBannerDataModel(
        title = this?.title.orEmpty(),
        image = this?.image.orEmpty(),
        description = this?.description.orEmpty(),
        buttonType = this?.buttons?.firstOrNull().let { button ->
                when {
                    // Order matters: "link" and "chips" are tested before the style lookup, and
                    // only the first button's style is read.
                    button?.styles?.buttonType == "link" -> {
                        FeedSuperBannerButtonType.Link(
                            deepLink = deepLink(button?.buttonAction),
                        )
                    }
                    button?.styles?.buttonType == "chips" -> {
                        // Chips uses every button, not just the first, and calls filterParams once
                        // per chip; each chip's description becomes adsCount.
                        FeedSuperBannerButtonType.Chips(
                            feed = eventKey,
                            filter = filter,
                            chips = this?.buttons?.map { chip ->
                                AdFeedSuperBannerChipsButtonModel(
                                    image = chip.image.orEmpty(),
                                    title = chip.title.orEmpty(),
                                    adsCount = chip.description.orEmpty(),
                                    filter = filterParams(chip.buttonAction),
                                )
                            }.orEmpty(),
                        )
                    }
                    // Any string that matches a FeedBannerButtonStyle entry, such as
                    // "primary-red", makes a Button whose searchKey is feedItemIndex (default 1).
                    FeedBannerButtonStyle.fromStyle(button?.styles?.buttonType.orEmpty()) != null -> {
                        FeedSuperBannerButtonType.Button(
                            text = button?.title.orEmpty(),
                            feed = eventKey,
                            type = button?.styles?.buttonType.orEmpty(),
                            filter = filter,
                            searchKey = feedItemIndex,
                            image = button?.image.orEmpty(),
                            deepLink = deepLink(button?.buttonAction),
                        )
                    }
                    else -> {
                        FeedSuperBannerButtonType.Empty(
                            feed = eventKey,
                            filter = filter,
                        )
                    }
                }
            },
    ),
    buttonActionType = this?.buttons?.firstOrNull()?.buttonAction?.appActionType.orEmpty(),
    screen = searchEventKey,
    enabled = showOption,
    viewEventKey = viewEventKey,
)
