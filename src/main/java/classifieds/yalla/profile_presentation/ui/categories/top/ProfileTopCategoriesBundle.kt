/*
 * Carries the arguments for the top-category screen as Parcelable controller args, so they survive
 * save and restore. Only analyticsScreen and filter are required; the rest default to empty or
 * null.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import android.os.Parcelable

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.shared.presentation.model.Extra

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileTopCategoriesBundle(
    val analyticsScreen: String,
    val filter: Parcelable,
    val preSelectedCategoriesTree: List<CategoryModel> = emptyList(),
    val extra: Extra? = null,
    val feedName: String? = null,
    val categoriesTree: List<CategoryModel> = emptyList()
) : ControllerArgs
