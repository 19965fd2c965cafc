/*
 * Moshi model of one parameter in the ad-posting form: its kind, its range, multi-select, required
 * and feed flags, and its labels. It also holds the values a user can choose, the allowed
 * currencies and any previously selected from/to bounds.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import classifieds.yalla.shared.data.model.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class AdPostingParamDTO(
    @Json(name = "id") val id: Long = -1L,
    @Json(name = "name") val name: String,
    @Json(name = "kind") val kind: AdParamTypeDTO,
    @Json(name = "is_range") val isRange: Boolean?,
    @Json(name = "is_multi_select") val isMultiSelect: Boolean?,
    @Json(name = "is_multi_select_for_posting") val isMultiSelectForPosting: Boolean?,
    @Json(name = "is_required") val isRequired: Boolean?,
    @Json(name = "is_on_feed") val onFeed: Boolean?,
    @Json(name = "is_location_page") val isLocationPage: Boolean?,
    @Json(name = "label_from") val labelFrom: String?,
    @Json(name = "label_to") val labelTo: String?,
    @Json(name = "feed_order_id") val feedOrderId: Int?,
    @Json(name = "value") val value: String?,
    @Json(name = "values") val values: List<AdPostingParamValueDTO>?,
    @Json(name = "type") val type: AdInputTypeDTO?,
    @Json(name = "currencies") val currencies: List<Currency>?,
    @Json(name = "suffix") val suffix: String?,
    @Json(name = "selected_value_to") val selectedValueTo: String?,
    @Json(name = "selected_value_from") val selectedValueFrom: String?
)
