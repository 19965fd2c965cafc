/*
 * Holds an optional default balance and an optional list of DynamicWalletBalanceItem entries, and
 * parcels both. Each field is preceded by a presence int, so null and an empty list stay distinct
 * across the Parcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicWalletBalance(
    @Json(name = "default") val default: Long?,
    @Json(name = "models") val models: List<DynamicWalletBalanceItem>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (this.default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.default)
        }
        // Non-null models write 1, the size, then each item; e.g. two items write 1, 2 and both
        // item layouts, while an empty list writes 1, 0 and reads back as empty.
        if (this.models == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(models.size)
            models.forEach { item -> item.writeToParcel(parcel, flags) }
        }

    }

    override fun describeContents(): Int = 0

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DynamicWalletBalance> = object : Parcelable.Creator<DynamicWalletBalance> {
            override fun createFromParcel(source: Parcel): DynamicWalletBalance = DynamicWalletBalance(
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else mutableListOf<DynamicWalletBalanceItem>().apply {
                        // The item count read here tells repeat how many items to rebuild with the
                        // item CREATOR.
                        repeat(source.readInt()){
                            add(source.run { DynamicWalletBalanceItem.CREATOR.createFromParcel(this) })
                        }
                    }
            )

            override fun newArray(size: Int): Array<DynamicWalletBalance?> = arrayOfNulls(size)
        }
    }
}
