/*
 * Holds the immutable UI state for the child-category list, and every field has a default.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel

/**
 * With no arguments, this is an empty state: empty lists, a blank title and query, and the search
 * input hidden.
 */
data class ChildCategoriesState(
    val parentCategory: CategoryModel = CategoryModel(),
    val categories: List<CategoryModel> = emptyList(),
    val originalCategories: List<CategoryModel> = emptyList(),
    val selectedCategoriesTree: List<CategoryIdModel> = emptyList(),
    val toolbarTitle: String = "",
    val searchInputVisible: Boolean = false,
    val query: String = ""
)
