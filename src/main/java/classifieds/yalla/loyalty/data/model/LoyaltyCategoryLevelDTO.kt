/*
 * Holds one loyalty level's cashback, ad limit, pricing and currency values for a category. Moshi
 * builds it from JSON, and it crosses Android component boundaries as a Parcelable. writeToParcel
 * and LoyaltyCategoryLevelParcelCreator must stay in lockstep, because the parcel carries only
 * values in order and no field names. Each nullable field is written as a presence int (0 for
 * null, 1 for set), and the value follows only when the field is set.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCategoryLevelDTO(
    @Json(name = "level") val level: Int?,
    @Json(name = "cashback") val adCashback: Int?,
    @Json(name = "ad_limit") val adLimit: Int?,
    @Json(name = "replenish_wallet") val replenishSum: Long? = null,
    @Json(name = "price") val price: Long? = null,
    @Json(name = "personal_percentage") val personalPercent: Int?,
    @Json(name = "personal_cashback") val personalCashback: Long?,
    @Json(name = "currency") val currency: Int?,
    @Json(name="default") val default : Boolean = false,
    @Json(name="old_price") val oldPrice : Long? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For level = 3 the ints 1 and 3 are written, while a null level writes only 0. This means
        // the reader must check the flag before it reads a value.
        if (level == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        if (adCashback == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(adCashback)
        }
        if (adLimit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(adLimit)
        }
        if (replenishSum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(replenishSum)
        }
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(price)
        }
        if (personalPercent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(personalPercent)
        }
        if (personalCashback == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(personalCashback)
        }
        if (currency == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(currency)
        }
        // Because default is non-null, it takes a single int with no presence flag, 1 for true and
        // 0 for false.
        parcel.writeInt(if(default) 1 else 0)
        if (oldPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(oldPrice)
        }
    }

    class LoyaltyCategoryLevelParcelCreator : Parcelable.Creator<LoyaltyCategoryLevelDTO> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCategoryLevelDTO {
            // Kotlin evaluates these arguments left to right, so each readInt() flag is read
            // before its value. The argument order matches both the constructor and writeToParcel.
            // Reordering fields in either place shifts every later value.
            return LoyaltyCategoryLevelDTO(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LoyaltyCategoryLevelDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<LoyaltyCategoryLevelDTO> = LoyaltyCategoryLevelParcelCreator()
    }
}
