/*
 * Passes one ad identifier as an Extra, stored in a Parcel as a single long.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class AdIdExtra(val adId: Long) : Extra {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdIdExtra?> = object : Parcelable.Creator<AdIdExtra?> {
            // Reads back the one long that writeToParcel wrote; a reader expecting any other
            // layout would misread the id.
            override fun createFromParcel(parcel: Parcel): AdIdExtra = AdIdExtra(adId = parcel.readLong())

            override fun newArray(size: Int): Array<AdIdExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
    }
}
