/*
 * Maps the JSON strings integer, string and float to enum constants and keeps each string in
 * value.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json

enum class AdInputTypeDTO(val value: String) {
    @Json(name = "integer")
    INTEGER("integer"),
    @Json(name = "string")
    STRING("string"),
    @Json(name = "float")
    FLOAT("float")
}
