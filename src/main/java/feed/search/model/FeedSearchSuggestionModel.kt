/*
 * Describes a search suggestion with counts of new ads and settings for overflow display. As a
 * data class it gets generated equality over every constructor property.
 */
package feed.search.model

import classifieds.yalla.filter_presentation.model.FilterModel
import common.model.Identifiable

data class FeedSearchSuggestionModel(
    val id: String,
    val title: String,
    val filter: FilterModel,
    val description: String,
    val newAdsCount: Long,
    val hasNewAds: Boolean,
    val overflowCharDivider: Char = '>',
    val overflowMaxLines: Int = 2
) : Identifiable {

    /**
     * As in the history model, the numeric id comes from the string hash, so different ids can
     * share it.
     */
    override fun id(): Long = id.hashCode().toLong()

    companion object {

    }

}
