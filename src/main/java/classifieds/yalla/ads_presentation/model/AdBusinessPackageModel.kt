/*
 * Holds a business package for the presentation layer and writes it to an Android Parcel field by
 * field. CREATOR reads the fields back in exactly the order writeToParcel writes them, so adding
 * or reordering a field means changing both sides together.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

class AdBusinessPackageModel(
    val id: Long,
    val purchasePackageId: Long,
    val name: String,
    val price: Long,
    val oldPrice: Long,
    val originalPrice: Long,
    val currency: Int,
    val isPopular: Boolean,
    val periodInDays: Int,
    val isFree: Boolean,
    val color: String,
    val priceDescription: String,
    val textFeatures: List<String>,
    val features: AdFeaturesModel,
    val discount: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(purchasePackageId)
        dest.writeString(name)
        dest.writeLong(price)
        dest.writeLong(oldPrice)
        dest.writeLong(originalPrice)
        dest.writeInt(currency)
        // Booleans are written as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (isPopular) 1 else 0)
        dest.writeInt(periodInDays)
        dest.writeInt(if (isFree) 1 else 0)
        dest.writeString(color)
        dest.writeString(priceDescription)
        dest.writeStringList(textFeatures)
        // The features model is written inline with no presence flag because it is never null
        // here, and createFromParcel reads it back at the same position.
        features.writeToParcel(dest, flags)
        dest.writeInt(discount)
    }

    companion object CREATOR : Parcelable.Creator<AdBusinessPackageModel> {
        /**
         * The !! assertions rely on the writer having written non-null strings and a non-null
         * list. A parcel that holds a null in any of those places throws.
         */
        override fun createFromParcel(parcel: Parcel) = AdBusinessPackageModel(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            AdFeaturesModel.createFromParcel(parcel),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<AdBusinessPackageModel?> = arrayOfNulls(size)
    }
}
