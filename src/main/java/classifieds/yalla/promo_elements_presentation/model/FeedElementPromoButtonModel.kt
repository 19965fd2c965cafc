/*
 * Model for a promo button feed element; as a plain class, not a data class, it compares and
 * hashes by reference.
 */
package classifieds.yalla.promo_elements_presentation.model

import common.model.Identifiable

class FeedElementPromoButtonModel(
    val id: Long,
    val data: AdFeedSuperBannerDataModel,
    val buttonActionType: String,
    val screen: String,
    val enabled: Boolean,
    val viewEventKey: Class<*>,
) : Identifiable {
    override fun id(): Long = id
}
