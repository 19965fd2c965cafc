/*
 * Parcelable controller arguments carrying the ad id, optional analytics fields and source screen
 * into resume creation.
 */
package classifieds.yalla.features.cv.create

import classifieds.yalla.data.model.AnalyticsOptFields
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateCVBundle(
  val adId: Long,
  val optFields: AnalyticsOptFields?,
  val fromScreen: String,
) : ControllerArgs
