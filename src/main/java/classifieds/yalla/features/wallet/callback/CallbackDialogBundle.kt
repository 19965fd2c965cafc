/*
 * Carries a dialog's title, message and request code between controllers as Parcelable arguments.
 * The fields are written in the order title, message, requestCode and read back in that same
 * order, so both methods must change together.
 */
package classifieds.yalla.features.wallet.callback

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

data class CallbackDialogBundle(val title: String, val message: String, val requestCode:Int) :
    ControllerArgs {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(requestCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallbackDialogBundle> {
        override fun createFromParcel(parcel: Parcel): CallbackDialogBundle {
            return CallbackDialogBundle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CallbackDialogBundle?> {
            return arrayOfNulls(size)
        }
    }
}
