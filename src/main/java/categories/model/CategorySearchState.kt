/*
 * Search state with the selected category or null, its name and the listed categories, all
 * defaulting to empty.
 */
package categories.model

import classifieds.yalla.categories_presentation.model.CategoryModel

data class CategorySearchState constructor(val category: CategoryModel? = null, val categoryName: String = "", val categories: List<Any?> = emptyList())
