/*
 * Pairs a currency with its symbol, both nullable. Moshi decodes them from the "currency" and
 * "symbol" keys, and the class can also travel through a Parcel. writeToParcel and CurrencyCreator
 * must keep the same order, currency then symbol. Swapping the order on only one side would swap
 * the two values when read back.
 */
package classifieds.yalla.shared.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency(
    @Json(name = "currency") val currency: String?,
    @Json(name = "symbol") val symbol: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(symbol)
    }

    class CurrencyCreator : Parcelable.Creator<Currency> {

        override fun createFromParcel(parcel: Parcel): Currency =
            Currency(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = CurrencyCreator()
    }
}
