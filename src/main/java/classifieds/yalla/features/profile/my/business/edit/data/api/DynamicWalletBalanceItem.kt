/*
 * Holds one entry of id, country, price, sum and an optional undo_on_deactivate flag read from
 * JSON, and parcels the fields in declared order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicWalletBalanceItem(
    @Json(name = "_id") val id: Long,
    @Json(name = "country") val country: Int,
    @Json(name = "price") val price: Long,
    @Json(name = "sum") val sum: Long,
    @Json(name = "undo_on_deactivate") val undoOnDeactivate: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(this.id)
        parcel.writeInt(this.country)
        parcel.writeLong(this.price)
        parcel.writeLong(this.sum)

        // The nullable Boolean takes two ints, a presence flag then 1 or 0: true writes 1, 1,
        // false writes 1, 0 and null writes only 0.
        if (this.undoOnDeactivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.undoOnDeactivate) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DynamicWalletBalanceItem> = object : Parcelable.Creator<DynamicWalletBalanceItem> {
            // Read order must match writeToParcel, since a Parcel keeps no field names; any
            // nonzero second int in the last argument reads back as true.
            override fun createFromParcel(source: Parcel): DynamicWalletBalanceItem = DynamicWalletBalanceItem(
                    source.readLong(),
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<DynamicWalletBalanceItem?> = arrayOfNulls(size)
        }
    }

}
