/*
 * History item for the suggestions list, Java-serializable with a fixed serialVersionUID; its
 * numeric id hashes the string id, which the storage sets to the title.
 */
package classifieds.yalla.features.search.suggestions.models

import filters.FilterParamModelBase

import classifieds.yalla.filter_presentation.model.FilterModel

import java.io.Serializable

data class SearchSuggestionHistoryVM(
    val id: String,
    val title: String,
    val filter: FilterModel,
    val description: String?,
): FilterParamModelBase, Serializable {

    override fun id() = id.hashCode().toLong()

    companion object {
        private const val serialVersionUID = -4715985183065433123L
    }
}
