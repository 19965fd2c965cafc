/*
 * Describes one micromarket category's loyalty state: ad limit, cashback, category, level and an
 * optional end_time. It is read from JSON and parcelable for passing between Android components.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SingleMicromarketCategory(
    @Json(name = "ad_limit")
    val adLimit: Int,
    @Json(name = "cashback")
    val cashback: Int,
    @Json(name = "category_id")
    val categoryId: Long,
    @Json(name = "end_time")
    val endTime: Long?,
    @Json(name = "level")
    val level: Int
) : Parcelable
