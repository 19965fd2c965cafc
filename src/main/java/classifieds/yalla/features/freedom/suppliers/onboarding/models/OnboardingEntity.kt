/*
 * Holds one onboarding item as Moshi reads it from JSON: an image, a title, an optional label, a
 * gradient and tracking entries, where only the label may be absent or null.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding.models

import classifieds.yalla.data.model.AnalyticsTrackingInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingEntity(

      @Json(name = "image")  val image: String,
      @Json(name = "title") val title: String,
      @Json(name = "label") val label: String? = null,
      @Json(name = "gradient") val gradient: OnboardingGradientEntity,
      @Json(name = "tracking_info") val trackingInfo: List<AnalyticsTrackingInfo>
)
