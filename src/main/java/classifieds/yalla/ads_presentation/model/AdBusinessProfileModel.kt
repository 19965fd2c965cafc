/*
 * Holds a business profile whose package and features are optional. It writes the profile to a
 * Parcel with a 0 or 1 presence flag before each optional part, and CREATOR reads the same layout
 * back in the same order.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

class AdBusinessProfileModel(
    val businessPackage: AdBusinessPackageModel?,
    val business: Boolean,
    val country: Int,
    val currency: Int,
    val canBeUpgraded: Boolean,
    val features: AdFeaturesModel?,
    val expireAt: Long,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag means nothing follows for this field. A 1 is followed by the nested package's
        // own fields, so the reader has to check the flag before reading them.
        if (businessPackage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            businessPackage.writeToParcel(dest, flags)
        }
        dest.writeInt(if (business) 1 else 0)
        dest.writeInt(country)
        dest.writeInt(currency)
        dest.writeInt(if (canBeUpgraded) 1 else 0)
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            features.writeToParcel(dest, flags)
        }
        dest.writeLong(expireAt)
    }

    companion object CREATOR : Parcelable.Creator<AdBusinessProfileModel> {
        /**
         * Each flag is compared with 0 to decide whether the nested object's fields follow, and
         * the order of the constructor arguments makes these reads happen in the order they were
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = AdBusinessProfileModel(
            if (parcel.readInt() == 0) null else AdBusinessPackageModel.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else AdFeaturesModel.createFromParcel(parcel),
            parcel.readLong(),
        )

        override fun newArray(size: Int): Array<AdBusinessProfileModel?> = arrayOfNulls(size)
    }
}
