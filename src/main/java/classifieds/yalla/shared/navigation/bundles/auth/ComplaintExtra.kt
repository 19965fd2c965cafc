/*
 * A parcelable Extra with no fields, whose parcel form is one placeholder int.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.bundles.Extra

class ComplaintExtra: Extra {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintExtra> = object : Parcelable.Creator<ComplaintExtra> {
            override fun createFromParcel(parcel: Parcel): ComplaintExtra {
                // The value is discarded; the read only consumes the int that writeToParcel
                // writes, so reading and writing stay in step.
                parcel.readInt()
                return ComplaintExtra()
            }
            override fun newArray(size: Int): Array<ComplaintExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
