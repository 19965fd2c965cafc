/*
 * Describes one loyalty event for a category: the current level, the previous level, and whether
 * rewards should be shown. Moshi builds these from the events list. categoryId and currentLevel
 * are parcelled as raw values, while previousLevel and showRewards each get a presence flag first.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyMicroMarketEventDTO(
    @Json(name = "category_id") val categoryId: Long,
    @Json(name = "current_level") val currentLevel: Int,
    @Json(name = "previous_level") val previousLevel: Int? = 0,
    @Json(name = "show_rewards") val showRewards: Boolean? = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeInt(currentLevel)
        if(previousLevel == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(previousLevel)
        }
        // When showRewards is set, it takes two ints: false writes 1, 0 and true writes 1, 1. A
        // null writes only 0.
        if(showRewards == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(showRewards) 1 else 0)
        }
    }

    class LoyaltyMicroMarketEventParcelCreator : Parcelable.Creator<LoyaltyMicroMarketEventDTO> {
        override fun createFromParcel(parcel: Parcel): LoyaltyMicroMarketEventDTO {
            // The reads follow the write order: a long, an int, then a flag and value for each
            // nullable field. The last field decodes any nonzero int as true.
            return LoyaltyMicroMarketEventDTO(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0

            )
        }

        override fun newArray(size: Int): Array<LoyaltyMicroMarketEventDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<LoyaltyMicroMarketEventDTO> = LoyaltyMicroMarketEventParcelCreator()
    }
}
