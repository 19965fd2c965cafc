/*
 * Holds the arguments a child-categories screen is opened with; it is parcelable so it can be
 * passed as Conductor controller arguments.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.shared.navigation.Extra

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

/**
 * Only parentCategoryId has no default, so it is the one value every caller must supply; the flags
 * default to false, the trees to empty lists, and extra and feedName to null.
 */
@Parcelize
data class ChildCategoriesBundle(
    val fromFilter: Boolean = false,
    val parentCategoryId: CategoryIdModel,
    val preSelectedCategoriesTree: List<CategoryIdModel> = emptyList(),
    val selectedCategoriesTree: List<CategoryIdModel> = emptyList(),
    val filter: FilterModel = FilterModel(),
    val analyticsScreen: String = "",
    val withoutEmptyCategories: Boolean = false,
    val extra: Extra? = null,
    val feedName: String? = null,
    val fromFilterParam: Boolean = false,
) : ControllerArgs
