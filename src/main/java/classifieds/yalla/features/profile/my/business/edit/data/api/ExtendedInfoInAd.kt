/*
 * A Parcelable type that carries no data and is marked for Moshi adapter generation. Its parcel
 * form is a single int, written on the way out and consumed on the way back in. Restoring it
 * always produces a fresh, empty instance.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExtendedInfoInAd : Parcelable {

    /**
     * Returns 0 because the class holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker value only; the class carries no fields
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedInfoInAd> = object : Parcelable.Creator<ExtendedInfoInAd> {

            override fun createFromParcel(parcel: Parcel): ExtendedInfoInAd {
                // The int written by writeToParcel is consumed so the parcel's read position stays
                // in step with what was written.
                parcel.readInt()
                return ExtendedInfoInAd()
            }

            // Produces an array of nulls of the requested size, as Parcelable arrays require.
            override fun newArray(size: Int): Array<ExtendedInfoInAd?> = arrayOfNulls(size)
        }
    }
}
