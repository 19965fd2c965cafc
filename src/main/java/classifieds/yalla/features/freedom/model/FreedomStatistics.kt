/*
 * Holds item totals (all, sold, donated), a fee string, a profit sum and its currency, parsed from
 * JSON with Moshi and passed between Android components as a Parcelable. The parcel holds the six
 * fields in declaration order, and createFromParcel reads them back in that same order.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreedomStatistics(
        @Json(name = "total_items") val total: Int,
        @Json(name = "sold_items") val sold: Int,
        @Json(name = "donated_items") val donated: Int,
        @Json(name = "freedom_fee") val fee: String,
        @Json(name = "user_income_sum") val profit: Long,
        @Json(name = "income_currency") val currency: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(sold)
        dest.writeInt(donated)
        dest.writeString(fee)
        dest.writeLong(profit)
        dest.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<FreedomStatistics> {
        override fun createFromParcel(parcel: Parcel): FreedomStatistics {
            return FreedomStatistics(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FreedomStatistics?> {
            return arrayOfNulls(size)
        }
    }
}
