package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus

/**
 * State of the top categories screen; each reducer replaces only its own field.
 */
data class CategoriesState(
    val status: ScreenContentStatus = ScreenContentStatus.Idle,
    val categories: List<CategoryModel> = emptyList(),
    val categoriesTree: List<CategoryIdModel> = emptyList(),
    val businessProfilesCount: Int = 0,
    val isBusinessProfileAvailable: Boolean = false,
)
