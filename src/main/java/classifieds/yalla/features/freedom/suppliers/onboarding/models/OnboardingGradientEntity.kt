/*
 * Holds the start and end colour strings of an onboarding gradient, and JSON must supply both.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingGradientEntity(
    @Json(name = "start_color") val startColor: String,
    @Json(name = "end_color") val endColor: String
)
