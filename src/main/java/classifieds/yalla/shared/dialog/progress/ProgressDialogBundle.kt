/*
 * Carries the progress dialog's message resource id and cancelable flag as controller arguments.
 * It writes them to a Parcel as two ints and reads them back in the same order.
 */
package classifieds.yalla.shared.dialog.progress

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class ProgressDialogBundle(val message: Int, val isCancelable: Boolean = false) : ControllerArgs {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(message)
        // The flag is stored as 1 or 0. createFromParcel reads every nonzero int as true, and its
        // read order must match this write order.
        dest.writeInt(if (isCancelable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProgressDialogBundle> {
        override fun createFromParcel(parcel: Parcel): ProgressDialogBundle {
            return ProgressDialogBundle(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProgressDialogBundle?> {
            return arrayOfNulls(size)
        }
    }
}
