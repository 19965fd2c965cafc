/*
 * Rebuilds a CallbackDialogBundle from a Parcel by reading the fields in the order writeToParcel
 * wrote them.
 */
package classifieds.yalla.callback_presentation.ui.dialog

import android.os.Parcel
import android.os.Parcelable

class CallbackDialogBundleCreator : Parcelable.Creator<CallbackDialogBundle> {
    override fun newArray(size: Int): Array<CallbackDialogBundle?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(source: Parcel): CallbackDialogBundle {
        // Any nonzero int reads back as true, and a null string fails the non-null assertion.
        return CallbackDialogBundle(source.readString()!!, source.readString()!!, source.readInt(), source.readInt() != 0)
    }
}
