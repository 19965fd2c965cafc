package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus

/**
 * State of the child categories screen. categories is what the list shows (narrowed by a search),
 * sortedCategories keeps the full fetched list.
 */
data class ChildCategoriesState(
    val status: ScreenContentStatus = ScreenContentStatus.Idle,
    val parentCategory: CategoryModel? = null,
    val parentCategoryName: String = "",
    val categories: List<CategoryModel> = emptyList(),
    val sortedCategories: List<CategoryModel> = emptyList(),
    val hasManyCategories: Boolean = false,
    val searchQuery: String = "",
    val preSelectedCategoriesTree: List<CategoryIdModel> = emptyList(),
)
