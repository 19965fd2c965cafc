/*
 * Holds the arguments for the top-categories screen as a ControllerArgs value that the controller
 * passes to its view model.
 */
package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.shared.navigation.Extra
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopCategoriesBundle(
  val fromFilter: Boolean = false,
  val analyticsScreen: String = "",
  val filter: FilterModel = FilterModel(),
  val withoutEmptyCategories: Boolean = false,
  val preSelectedCategoriesTree: List<CategoryIdModel> = emptyList(),
  val extra: Extra? = null,
  val feedName: String? = null,
  val fromFilterParam: Boolean = false,
  val fromSearchTopCategory: Boolean = false,
) : ControllerArgs
