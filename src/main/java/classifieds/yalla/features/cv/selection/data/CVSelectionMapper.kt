/*
 * Turns a feed ad and its selection flag into the CVItem shown in the CV selection list. It
 * derives a category model from the ad's category id, builds analytics fields from the same id and
 * price data, and gets a tint colour from the shared FeedUiDataHolder.
 */
package classifieds.yalla.features.cv.selection.data

import categories.model.toCategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.shared.PagingConfigs
import ad.renderer.FeedUiDataHolder
import app.classifieds.CVItem

class CVSelectionMapper(private val uiDataHolder: FeedUiDataHolder) {

    fun mapToCVItem(data: FeedAd, isSelected: Boolean): CVItem {
        // The category comes from a paging config built for the ad's category id, and its id is
        // reused in the analytics fields below.
        val category = PagingConfigs.createPagingConfig(data.categoryId).toCategoryIdModel()
        val adId = data.id
        val title = data.title
        val description = data.description
        // Ads without images get a null thumbnail instead of a URL.
        val thumbNail = if (data.hasImages()) data.firstThumbnailUrl else null
        // A missing price stays null rather than becoming zero.
        val price = data.price?.toDouble()
        val oldPrice = data.oldPrice?.toDouble()
        val optFields = AnalyticsOptFields(
            adId = adId,
            categoryId = category.id,
            price = price,
            oldPrice = oldPrice,
            currency = data.currency,
        )
        // The tint is drawn on each call, so mapping the same ad twice may give different colours.
        val tintColor = uiDataHolder.randomTintColor()
        return CVItem(adId, category, title, description, thumbNail, optFields, tintColor, isSelected)
    }
}
