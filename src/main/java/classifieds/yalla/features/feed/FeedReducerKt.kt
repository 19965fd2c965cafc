/*
 * Fills items with the feed's retained and new elements and places a banner from clickAction at
 * fixed spacing. When appending, it first copies the previous list's content items, plus banners
 * that directly follow an ad. While copying, it counts the items after the last banner so that the
 * spacing carries across pages. It then walks the new elements and puts a banner before the next
 * element whenever the count condition holds, unless the current country uses social login.
 */
package classifieds.yalla.features.feed

import app.feed.title.BaseIdentifier
import app.feed.title.FeedTitleVM
import app.feed.title.LongIdentifier
import ads.banner.GoogleAdBannerItemModel
import categories.model.CategoryItemsModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import common.model.Identifiable
import csat.CsatFeed

//region resolve feed items
suspend fun populateDataFeedElement(
    items: ArrayList<Identifiable>,
    previous: List<Identifiable>,
    new: List<Identifiable>,
    replace: Boolean,
    countryManager: CountryManager,
    clickAction: () -> Identifiable,
) {
    // Number of banners placed so far; zero means the first banner is still pending.
    var index = 0
    // Items added since the last banner.
    var position = 0
    var runningIndex = 0
    var runningAdIndex = 0
    val mapAdId = mutableSetOf<Long>()

    if (!replace) {
        // Here index is the element's position in previous and shadows the outer counter; other
        // items are dropped.
        val isLastAd = previous.mapIndexedNotNull { index, identifiable ->
            val isAd = identifiable is AdModel
            when {
                isAd -> identifiable
                identifiable is CategoryItemsModel -> identifiable
                identifiable is FeedTitleVM -> identifiable
                identifiable is LongIdentifier -> identifiable
                identifiable is BaseIdentifier -> identifiable
                identifiable is FeedElementPromoButtonModel -> identifiable
                identifiable is CsatFeed -> identifiable
                identifiable is AbstractFeedIdentifier -> identifiable
                // A banner is kept only when the item just before it is an ad.
                identifiable is GoogleAdBannerItemModel && previous.getOrNull(index - 1) is AdModel -> identifiable

                else -> null
            }
        }
        // Keeps the retained items and counts the positions since the last banner
        isLastAd.forEach {
            items.add(it)
            when (it) {
                is GoogleAdBannerItemModel -> {
                    position = 0
                    index++
                }
                is AdModel -> {
                    mapAdId.add(it.id())
                    runningAdIndex++
                    runningIndex++
                    position++
                }
                else -> {
                    runningIndex++
                    position++
                }
            }
        }
    }

    // Number of non-ad items in the previous list, used to place the first banner
    runningAdIndex = previous.size - runningAdIndex
    var nextIndex = 0
    // The extra pass at nextIndex == new.size adds no element but can still place a banner after
    // the last one.
    while (nextIndex <= new.size) {

        // The first banner comes when previous.size + nextIndex - runningAdIndex reaches 92. Each
        // later banner comes once position reaches 90, i.e. after 90 elements since the previous
        // banner.
        val shouldAddBanner = countryManager.getCurrentCountrySocialLogin().not() &&
                ((index == 0 && previous.size + nextIndex - runningAdIndex == 92) || position == 90)

        when {
            shouldAddBanner -> {
                // A banner pass doesn't advance nextIndex, so the same element is added on the
                // next pass.
                items.add(clickAction())
                position = 0
                index++
            }
            else -> {
                if (nextIndex < new.size) {
                    val element = new[nextIndex]
                    mapAdId.add(element.id())
                    items.add(element)
                }
                nextIndex++
                runningIndex++
                position++
            }
        }
    }
}
//endregion
