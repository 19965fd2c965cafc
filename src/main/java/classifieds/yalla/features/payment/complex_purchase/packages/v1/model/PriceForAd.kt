/*
 * Holds the price of one ad under one package, read from the JSON keys ad_id, package_id and price
 * and passed between Android components through a Parcel.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceForAd(
        @Json(name = "ad_id")
        val adId: Long,
        @Json(name = "package_id")
        val packageId: Int,
        @Json(name = "price")
        val price: Float,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes a long, then an int, then a float. createFromParcel reads them back in that same
     * order, so both sides must change together or the fields will be misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(adId)
        out.writeInt(packageId)
        out.writeFloat(price)
    }

    private class ParcelCreator : Parcelable.Creator<PriceForAd> {
        override fun createFromParcel(parcel: Parcel) =
                PriceForAd(parcel.readLong(), parcel.readInt(), parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<PriceForAd?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PriceForAd> = ParcelCreator()
    }
}
