/*
 * Lists the input value kinds. Moshi maps each constant by its @Json name, and value repeats that
 * same string.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import com.squareup.moshi.Json

enum class InputType(val value: String) {

    @Json(name = "integer")
    INTEGER(value = "integer"),

    @Json(name = "string")
    STRING(value = "string"),

    @Json(name = "float")
    FLOAT(value = "float")
}
