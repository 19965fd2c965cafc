/*
 * Parcelable arguments for the category-choosing screen. Mode and category are required, and every
 * other field defaults to false or null, so callers set only what they need.
 */
package classifieds.yalla.features.ad.postingv2.categories

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.ad.postingv2.PostingMode

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChooseCategoryBundle(
    val mode: PostingMode,
    val categoryId: CategoryIdModel,
    val postingInSewingCategory: Boolean = false,
    val adIdToApplyCV: Long? = null,
    val optFields: AnalyticsOptFields? = null,
    val fromScreen: String? = null
): ControllerArgs {

    /**
     * True only for PostingMode.EDIT; every other mode counts as not editing.
     */
    val isEditMode get() = (mode == PostingMode.EDIT)
}
