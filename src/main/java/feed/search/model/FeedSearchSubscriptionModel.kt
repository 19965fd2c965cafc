/*
 * Describes one saved search subscription with its filter and new-ad count.
 */
package feed.search.model

import classifieds.yalla.filter_presentation.model.FilterModel
import common.model.Identifiable

data class FeedSearchSubscriptionModel(
    val id: Long,
    val title: String,
    val description: String,
    val newAdsCount: Long,
    val hasNewAds: Boolean,
    val filter: FilterModel
) : Identifiable {
    /**
     * The id property itself serves as the Identifiable id.
     */
    override fun id() = id
}
