/*
 * Holds one loyalty category level as decoded from JSON by Moshi, and lets it travel through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must stay in step: both handle the
 * nine fields in the same order, and each nullable Long is preceded by a 0/1 presence flag. Adding
 * or reordering a field therefore means changing both.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryLevel(
    @Json(name = "level")
    val level: Int,
    @Json(name = "cashback")
    val adCashback: Int,
    @Json(name = "ad_limit")
    val adLimit: Int,
    @Json(name = "replenish_wallet")
    val replenishSum: Long? = null,
    @Json(name = "price")
    val price: Long? = null,
    @Json(name = "personal_percentage")
    val personalPercent: Int,
    @Json(name = "personal_cashback")
    val personalCashback: Long,
    @Json(name = "currency")
    val currency: Int,
    @Json(name = "default")
    val default: Boolean = false
) : Parcelable {

    companion object {
        @JvmField            @Suppress("unused")
        val CREATOR: Parcelable.Creator<CategoryLevel> = object : Parcelable.Creator<CategoryLevel> {
            // Arguments are read by position in the order writeToParcel writes them; a flag of 0
            // yields null and no long is consumed.
            override fun createFromParcel(parcel: Parcel) = CategoryLevel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CategoryLevel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(adCashback)
        parcel.writeInt(adLimit)
        // Null is written as a single 0 with no long after it; replenishSum 500 becomes 1 then
        // 500, which createFromParcel reads back as 500.
        if (replenishSum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(replenishSum)
        }
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(price)
        }
        parcel.writeInt(personalPercent)
        parcel.writeLong(personalCashback)
        parcel.writeInt(currency)
        // Any nonzero int reads back as true.
        parcel.writeInt(if (default) 1 else 0)
    }

    override fun describeContents() = 0
}
