/*
 * Immutable state for a category picker: the categories, the selected category ids, and
 * clear-button flags that default to shown but disabled.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel

data class ProfileTopCategoriesState(
        val categories: List<CategoryModel> = emptyList(),
        val selectedCategoriesTree: List<CategoryIdModel> = emptyList(),
        val showClearButton: Boolean = true,
        val clearButtonEnable: Boolean = false
)
