/*
 * Immutable screen input with a default for every field, so TopCategoriesState() means no
 * categories, no selection, zero profiles and business profiles unavailable.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import classifieds.yalla.categories_presentation.model.CategoryModel

data class TopCategoriesState(
    val categories: List<CategoryModel> = emptyList(),
    val selectedCategoriesTree: List<Any> = emptyList(),
    val businessProfilesCount: Int = 0,
    val isBusinessProfileAvailable: Boolean = false,
)
