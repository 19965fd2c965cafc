/*
 * Holds one business package from the API, filled by Moshi through the JSON names in the
 * annotations, and passed between Android components as a Parcelable. writeToParcel writes each
 * field in constructor order, and CREATOR.createFromParcel reads them back in that same order. Any
 * field that is added, removed or reordered in one must be mirrored in the other. Nullable numbers
 * are written as a presence flag followed by the value. Nullable strings rely on the Parcel's own
 * null handling.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessPackage(
        @Json(name = "id") val id: Long,
        @Json(name = "purchase_package_id") val purchasePackageId: Long?,
        @Json(name = "name") val name: String,
        @Json(name = "price") val price: Long,
        @Json(name = "old_price") val oldPrice: Long? = null,
        @Json(name = "original_price") val originalPrice: Long? = null,
        @Json(name = "currency") val currency: Int,
        @Json(name = "popular") val isPopular: Boolean,
        @Json(name = "period") val periodInDays: Int?,
        @Json(name = "fast_activation") val isFree : Boolean,
        @Json(name = "color") val color: String? = null,
        @Json(name = "price_description") val priceDescription: String? = null,
        @Json(name = "text_features") val textFeatures: List<String>,
        @Json(name = "features") val features: Features,
        @Json(name = "discount") val discount: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BusinessPackage> {
            override fun newArray(size: Int): Array<BusinessPackage?> = arrayOfNulls(size)

            // Reads fields in exactly the order writeToParcel writes them. For example, an
            // oldPrice of 1500 reads flag 1 and then the long 1500, while a null oldPrice reads
            // only flag 0 before moving on to originalPrice. The !! on name and the string list
            // throws if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel): BusinessPackage {
                // Nullable values are preceded by a presence flag (0 = null)
                return BusinessPackage(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    Features.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Flag 0 stands for null and 1 for a present value, matching the checks in
        // createFromParcel.
        if (purchasePackageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(purchasePackageId)
        }
        dest.writeString(name)
        dest.writeLong(price)
        if (oldPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(oldPrice)
        }
        if (originalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalPrice)
        }
        dest.writeInt(currency)
        dest.writeInt(if (isPopular) 1 else 0)
        if (periodInDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(periodInDays)
        }
        dest.writeInt(if (isFree) 1 else 0)
        dest.writeString(color)
        dest.writeString(priceDescription)
        dest.writeStringList(textFeatures)
        // The nested features object writes itself into the same parcel at this position, between
        // the string list and the discount flag. createFromParcel reads it back at the same point
        // through Features.CREATOR.
        features.writeToParcel(dest, flags)
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discount)
        }
    }
}
