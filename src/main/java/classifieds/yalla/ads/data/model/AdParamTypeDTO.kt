/*
 * Parameter kinds that Moshi maps from their @Json names, with a separate string held in value for
 * each constant.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json

enum class AdParamTypeDTO(val value: String) {
    @Json(name = "input") INPUT("input"),
    @Json(name = "price") PRICE("input"),
    @Json(name = "dropdown") DROPDOWN("dropdown"),
    @Json(name = "checkbox") CHECKBOX("checkbox");
}
