/*
 * Holds one saved search suggestion with hand-written value equality over all four fields.
 * hashCode combines the same fields in the same order with the 31 multiplier, so equal objects
 * hash alike.
 */
package feed.search.model

import classifieds.yalla.filter_presentation.model.FilterModel
import common.model.Identifiable

class FeedSearchSuggestionHistoryModel(
    val id: String,
    val title: String,
    val filter: FilterModel,
    val description: String,
): Identifiable {
    /**
     * The numeric id is the string's hash widened to Long, so distinct ids can collide. For
     * example, "Aa" and "BB" both give 2112.
     */
    override fun id(): Long = id.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedSearchSuggestionHistoryModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (filter != other.filter) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String =
        "FeedSearchSuggestionHistoryModel(id=$id, title=$title, filter=$filter, description=$description)"

}
