/*
 * Parcelable arguments for the rating dialog screens; callers may omit requestCode and optFields.
 */
package classifieds.yalla.features.rating.bundle

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingBundle(
        val requestCode: Int = -1,
        val filter: FilterModel?,
        val feed: String?,
        val feedId: String?,
        val optFields: AnalyticsOptFields? = null
) : ControllerArgs
