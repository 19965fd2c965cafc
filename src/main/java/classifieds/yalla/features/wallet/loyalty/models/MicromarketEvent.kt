/*
 * Holds a micromarket level change that Moshi reads from JSON and Parcelize writes to a Parcel; a
 * missing previous level counts as 0.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MicromarketEvent(
    @Json(name = "category_id")
    val categoryId: Long,
    @Json(name = "current_level")
    val currentLevel: Int,
    @Json(name = "previous_level")
    val previousLevel: Int? = 0,
    @Json(name = "show_rewards")
    val showRewards: Boolean? = false
) : Parcelable {
    val previousLevelOrZero: Int
        get() = previousLevel ?: 0

    /**
     * True only when the level rises: current 3 over a null previous gives 3 > 0, true, and equal
     * levels give false.
     */
    fun isPositiveChange(): Boolean {
        return currentLevel > previousLevelOrZero
    }
}
