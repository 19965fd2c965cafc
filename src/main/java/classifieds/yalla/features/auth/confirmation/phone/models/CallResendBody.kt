/*
 * Request body holding a single token, serialized under the JSON key tmp_token.
 */
package classifieds.yalla.features.auth.confirmation.phone.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CallResendBody(@Json(name = "tmp_token") val tmpToken: String)
