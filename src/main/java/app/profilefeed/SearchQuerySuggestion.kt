/*
 * A search suggestion list item whose equality, hash and id all come from its title, its filter
 * and the empty-result flag.
 */
package app.profilefeed

import classifieds.yalla.filter_presentation.model.FilterModel
import common.model.Identifiable

class SearchQuerySuggestion(
    val title: String,
    val filter: FilterModel,
    private val isEmptyResult: Boolean = false
) : Identifiable {

    /**
     * The id is the hash code, so equal suggestions share an id, while unequal ones can still
     * collide.
     */
    override fun id(): Long = hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchQuerySuggestion) return false

        if (title != other.title) return false
        if (filter != other.filter) return false
        if (isEmptyResult != other.isEmptyResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // This uses the usual multiply-by-31 combination, and isEmptyResult has to stay in both
        // equals and hashCode to keep them consistent.
        result = 31 * result + filter.hashCode()
        result = 31 * result + isEmptyResult.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchQuerySuggestionVM(title=$title, filter=$filter, isEmptyResult=$isEmptyResult)"
    }
}
