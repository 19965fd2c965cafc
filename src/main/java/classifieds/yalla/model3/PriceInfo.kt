/*
 * Holds an optional minimum price and discount that come from JSON and can travel in a Parcel.
 * Each nullable Int is written as a presence flag, 0 or 1, followed by the value only when
 * present, and the creator reads them back in the same order.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceInfo(
    @Json(name = "min_price")
    val minPrice: Int?,
    @Json(name = "discount")
    val discount: Int?
) : Parcelable {
    class ParcelCreator : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo =
            PriceInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<PriceInfo?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (minPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minPrice)
        }

        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discount)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfo> =
            ParcelCreator()
    }
}
