/*
 * Immutable data for one chip: its image, title, ad count kept as text, and a FilterModel.
 */
package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.filter_presentation.model.FilterModel

data class AdFeedSuperBannerChipsButtonModel(
    val image: String,
    val title: String,
    val adsCount: String,
    val filter: FilterModel
)
