/*
 * Holds the discount values read from JSON and lets them pass through an Android Parcel; each
 * nullable number goes out as a presence int plus, only when present, the value.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    @Json(name = "discount") val discountPercentile: Int?,
    @Json(name = "limit") val discountLimit: Long?,
    @Json(name = "limit_current") val currentLimit: Long?,
    @Json(name = "contact_phones") val supportPhones: List<String>?) : Parcelable {
/**
 * Write order must match the argument order in createFromParcel: e.g. null percentile, limit 500,
 * null current limit write 0, 1, 500L, 0, then the phone list.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) {

if (this.discountPercentile == null) {
parcel.writeInt(0)
} else {
parcel.writeInt(1)
parcel.writeInt(this.discountPercentile)
}

if (this.discountLimit == null) {
parcel.writeInt(0)
} else {
parcel.writeInt(1)
parcel.writeLong(this.discountLimit)
 }

if (this.currentLimit == null) {
parcel.writeInt(0)
} else {
parcel.writeInt(1)
parcel.writeLong(this.currentLimit)
 }

parcel.writeStringList(this.supportPhones)
}

override fun describeContents(): Int = 0

@Suppress("UNCHECKED_CAST")
companion object {

@JvmField val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
// Arguments run left to right, so a 0 flag yields null and skips the value read.
override fun createFromParcel(source: Parcel): Discount = Discount(
if (source.readInt() == 0) null else source.readInt(),
if (source.readInt() == 0) null else source.readLong(),
if (source.readInt() == 0) null else source.readLong(),
source.createStringArrayList())

override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
}
}
}
