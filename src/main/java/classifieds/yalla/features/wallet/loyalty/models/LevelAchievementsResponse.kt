/*
 * Pairs a SingleMicromarketCategory with its Rewards as one response object; both JSON keys are
 * required, and the value can be carried in a Parcel.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LevelAchievementsResponse(
    @Json(name = "micromarket") val micromarket: SingleMicromarketCategory,
    @Json(name = "rewards") val rewards: Rewards
) : Parcelable
