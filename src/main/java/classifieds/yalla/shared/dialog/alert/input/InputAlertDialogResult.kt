/*
 * Holds the input alert dialog's outcome, a status flag and the optional entered text, and writes
 * it to a Parcel with the flag stored as an int.
 */
package classifieds.yalla.shared.dialog.alert.input

import android.os.Parcel
import android.os.Parcelable

data class InputAlertDialogResult(
        val status: Boolean,
        val enteredText: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputAlertDialogResult> = ResultCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0; createFromParcel treats any non-zero int as true and reads
        // the text second, matching this order.
        dest.writeInt((if (status) 1 else 0))
        dest.writeString(enteredText)
    }

    class ResultCreator : Parcelable.Creator<InputAlertDialogResult> {

        override fun createFromParcel(source: Parcel): InputAlertDialogResult {
            return InputAlertDialogResult(
                    status = source.readInt() != 0,
                    enteredText = source.readString()
            )
        }

        override fun newArray(size: Int): Array<InputAlertDialogResult?> {
            return arrayOfNulls(size)
        }
    }

}
