/*
 * Holds a saved loyalty level's seven JSON fields under snake_case keys. Only end_time may be
 * null, and the object is parcelable so it can pass between Android components.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SaveLevelResponse(
    @Json(name = "category_id")
    val categoryId: Long,
    @Json(name = "country_id")
    val countryId: Int,
    @Json(name = "end_time")
    val endTime: Long?,
    @Json(name = "id")
    val id: Long,
    @Json(name = "level")
    val level: Int,
    @Json(name = "paid_level")
    val paidLevel: Int,
    @Json(name = "user_id")
    val userId: Long
) : Parcelable
