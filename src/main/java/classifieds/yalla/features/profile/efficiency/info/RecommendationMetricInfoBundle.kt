/*
 * Parcelable screen arguments carrying the text the metric info screen displays.
 */
package classifieds.yalla.features.profile.efficiency.info

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendationMetricInfoBundle(val info: CharSequence) : ControllerArgs
