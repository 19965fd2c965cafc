/*
 * Holds a saved search history entry: an id, a title, a filter and an optional description. It is
 * Serializable so it can be stored or passed along whole.
 */
package classifieds.yalla.features.profile.filter.models

import classifieds.yalla.filter_presentation.model.FilterModel
import common.model.Identifiable
import java.io.Serializable

class SearchSuggestionHistoryVM(
    val id: String,
    val title: String,
    val filter: FilterModel,
    val description: String?
) : Identifiable, Serializable {
    /**
     * id() hashes only the string id, but equals and hashCode compare all four fields. Two entries
     * with the same id and different filters therefore share an id() yet are unequal.
     */
    override fun id(): Long = id.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSuggestionHistoryVM) return false

        if (id != other.id) return false
        if (title != other.title) return false
        // This relies on FilterModel's own equals, so the depth of filter comparison depends on
        // that class.
        if (filter != other.filter) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchSuggestionHistoryVM(id=$id, title=$title, filter=$filter, description=$description)"
    }

    companion object {
        /**
         * The fixed UID keeps serialized instances readable after recompiles, as long as the
         * fields stay compatible.
         */
        private const val serialVersionUID = -4715985183065433123L
    }
}
