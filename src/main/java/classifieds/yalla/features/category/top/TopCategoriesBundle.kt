/*
 * Parcelable arguments for the top-categories screens. The mode defaults to
 * CategoriesMode.DEFAULT, and the list of selected category tree hashes is null unless one is
 * given.
 */
package classifieds.yalla.features.category.top

import classifieds.yalla.features.category.CategoriesMode
import classifieds.yalla.features.filter.Filter
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize data class TopCategoriesBundle(
    val fromFilter: Boolean,
    val analyticsScreen: String,
    val filter: Filter,
    val mode: CategoriesMode = CategoriesMode.DEFAULT,
    val selectedCategoriesTreeHashes: List<Int>? = null
) : ControllerArgs
