/*
 * Carries one edit-mode flag as Conductor controller arguments, writing it to a Parcel as a single
 * int (1 for true, 0 for false) and reading any nonzero int back as true.
 */
package classifieds.yalla.features.profile.my.business.edit

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

data class EditBusinessProfileBundle(val isEdit: Boolean) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEdit) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EditBusinessProfileBundle> {
        override fun createFromParcel(parcel: Parcel) = EditBusinessProfileBundle(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<EditBusinessProfileBundle?> = arrayOfNulls(size)
    }

}
