/*
 * Parcelable screen arguments: the category whose limits to load, its parent's title, and the
 * info-button flag.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileChildCategoriesLimitBundle(
    val categoryId: Long,
    val parentCategoryName: String,
    val showInfoButton: Boolean = true
) : ControllerArgs
