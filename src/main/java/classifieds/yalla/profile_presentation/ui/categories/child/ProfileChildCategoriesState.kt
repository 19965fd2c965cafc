/*
 * Holds the immutable state for the child-category screen. The view model replaces it with copy()
 * on each change, so observers of its StateFlow get a new instance.
 */
package classifieds.yalla.profile_presentation.ui.categories.child

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel

/**
 * Search filters originalCategories into categories, so the full child list stays available when
 * the query is shortened or cleared.
 */
data class ProfileChildCategoriesState(
    val parentCategory: CategoryModel = CategoryModel(),
    val categories: List<CategoryModel> = emptyList(),
    val originalCategories: List<CategoryModel> = emptyList(),
    val selectedCategoriesTree: List<CategoryIdModel> = emptyList(),
    val toolbarTitle: String = "",
    val searchInputVisible: Boolean = false,
    val query: String = "",
    val showClearButton: Boolean = true,
    val clearButtonEnable: Boolean = false
)
