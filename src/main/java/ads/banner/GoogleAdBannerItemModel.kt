/*
 * Identifies a banner list item by category and banner unit; its id adds the category's numeric id
 * to the unit's hash code.
 */
package ads.banner

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import common.model.Identifiable

data class GoogleAdBannerItemModel(
    val categoryId: CategoryIdModel,
    val bannerUnitId: GoogleAdBannerUnitIdModel
) : Identifiable {

    override fun id(): Long {
        return categoryId.id + bannerUnitId.hashCode()
    }
}
