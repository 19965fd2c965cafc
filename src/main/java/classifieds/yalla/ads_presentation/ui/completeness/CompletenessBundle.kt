/*
 * Holds the category id and content counts that CompletenessViewModel passes to its mapper to
 * build completeness tips.
 */
package classifieds.yalla.ads_presentation.ui.completeness

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompletenessBundle(
    val categoryId: Long,
    val imagesCount: Int,
    val descriptionLength: Int,
    val paramSize: Int,
    val isPromoted: Boolean
) : ControllerArgs
