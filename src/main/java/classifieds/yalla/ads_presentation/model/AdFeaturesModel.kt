/*
 * A Parcelable with no fields. writeToParcel writes the single int 1, and createFromParcel reads
 * one int and discards it so the parcel position stays in step, then returns a new empty model.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

class AdFeaturesModel : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AdFeaturesModel> {
        override fun createFromParcel(parcel: Parcel): AdFeaturesModel {
            parcel.readInt()
            return AdFeaturesModel()
        }

        override fun newArray(size: Int): Array<AdFeaturesModel?> = arrayOfNulls(size)
    }
}
