/*
 * Groups the banner slides of one feed element into a single pager; id() returns id.
 */
package classifieds.yalla.promo_elements_presentation.model

import common.model.Identifiable

data class FeedElementBannersModel(
    val id: Long,
    val orderId: Int?,
    val banners: List<FeedElementBannerModel>,
) : Identifiable {
    override fun id(): Long = id
}
