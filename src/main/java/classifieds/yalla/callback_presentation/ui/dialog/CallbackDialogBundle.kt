/*
 * Holds a callback dialog's title, message, request code and chat flag as controller arguments,
 * and writes them to a Parcel in the same order that CallbackDialogBundleCreator reads them back.
 */
package classifieds.yalla.callback_presentation.ui.dialog

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class CallbackDialogBundle(
        val title: String,
        val message: String,
        val requestCode: Int,
        val fromChat : Boolean =false
) : ControllerArgs, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeInt(requestCode)
        // The flag is written as an int: 1 for true, 0 for false.
        dest.writeInt(if (fromChat) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallbackDialogBundle> = CallbackDialogBundleCreator()
    }

}
