/*
 * Lists the parameter kinds. Moshi reads and writes each constant by its @Json name, while value
 * is a separate string property.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import com.squareup.moshi.Json

enum class ParamType(val value: String)  {

    @Json(name = "input")
    INPUT(value = "input"),

    @Json(name = "price")
    PRICE(value = "input"),

    @Json(name = "dropdown")
    DROPDOWN(value = "dropdown"),

    @Json(name = "checkbox")
    CHECKBOX(value = "checkbox"),

}
