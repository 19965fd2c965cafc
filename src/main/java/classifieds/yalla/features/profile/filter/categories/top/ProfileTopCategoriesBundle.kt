/*
 * Parcelable arguments for the profile top-categories controller. It carries the analytics screen
 * name, the filter, and an optional extra and feed name. Both category trees default to empty
 * lists.
 */
package classifieds.yalla.features.profile.filter.categories.top

import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.shared.navigation.Extra
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileTopCategoriesBundle(
    val analyticsScreen: String,
    val filter: FilterModel,
    val preSelectedCategoriesTree: List<CategoryModel> = emptyList(),
    val extra: Extra? = null,
    val feedName: String? = null,
    val categoriesTree: List<CategoryModel> = emptyList()
) : ControllerArgs
