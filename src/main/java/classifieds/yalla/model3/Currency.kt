/*
 * Pairs a currency string with its symbol, both nullable, for JSON mapping through the Json names
 * and for transport in a Parcel.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency (
    @Json(name = "currency") val currency: String?,
    @Json(name = "symbol") val symbol: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so missing values come back as null without any separate
        // presence flag.
        out.writeString(currency)
        out.writeString(symbol)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                // The first string read is the currency and the second is the symbol, matching the
                // write order.
                return Currency(parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }

    }
}
