/*
 * Holds one category search result: its display title and optional description, the posting
 * category it picks, and its category path, with id() returning the id field.
 */
package classifieds.yalla.features.ad.postingv2.categories.models

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import common.model.Identifiable

data class SearchCategoryVM(
    val id: Long,
    val title: String,
    val description: String?,
    val category: PostingCategoryVM,
    val categoryTree: List<CategoryModel>
) : Identifiable {

    override fun id(): Long = id
}
