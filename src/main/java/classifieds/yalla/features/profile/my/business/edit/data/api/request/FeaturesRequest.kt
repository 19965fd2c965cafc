/*
 * Request body wrapping a required FeaturesUpdateRequest under the "features" key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesRequest(
        @Json(name = "features")
        val features: FeaturesUpdateRequest
)
