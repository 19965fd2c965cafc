/*
 * Pairs a category's micro-market details with its rewards for one level. Parcelling delegates to
 * the two nested types. writeToParcel appends micromarket and then rewards to the same parcel, and
 * the creator reads them back in that order through each type's CREATOR.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyLevelAchievementsDTO(
    @Json(name = "micromarket") val micromarket: LoyaltySingleMicroMarketCategoryDTO,
    @Json(name = "rewards") val rewards: LoyaltyRewardsDTO
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested writes are concatenated with no separator or null flag, so this order must
        // match createFromParcel.
        micromarket.writeToParcel(parcel, flags)
        rewards.writeToParcel(parcel, flags)
    }

    class LoyaltyLevelAchievementsParcelCreator : Parcelable.Creator<LoyaltyLevelAchievementsDTO> {
        override fun createFromParcel(parcel: Parcel): LoyaltyLevelAchievementsDTO {
            return LoyaltyLevelAchievementsDTO(
                LoyaltySingleMicroMarketCategoryDTO.CREATOR.createFromParcel(parcel),
                LoyaltyRewardsDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyLevelAchievementsDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<LoyaltyLevelAchievementsDTO> = LoyaltyLevelAchievementsParcelCreator()
    }
}
