/*
 * Pairs a numeric amount with its ISOCurrency for JSON mapping and Parcel transport; the
 * currency's int and string follow the double inline, with no null marker.
 */
package classifieds.yalla.model3.currency

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "price") val price: Double,
    @Json(name = "currency") val currency: ISOCurrency
): Parcelable{
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Price> {
            // Reads the double first, then hands the same parcel to the currency creator, matching
            // writeToParcel's order.
            override fun createFromParcel(source: Parcel) = Price(
                source.readDouble(),
                ISOCurrency.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(price)
        currency.writeToParcel(dest, flags)
    }
}
