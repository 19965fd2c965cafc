/*
 * Carries an alert dialog's outcome, a yes/no status plus an optional Extra, through a Parcel.
 * writeToParcel and the nested creator must keep the same field order, and Android finds the
 * creator through the CREATOR field.
 */
package classifieds.yalla.shared.dialog.alert

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.Extra

data class AlertDialogResult(
    val status: Boolean,
    val extra: Extra?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0, and the reader counts any nonzero value as
        // true.
        out.writeInt(if (status) 1 else 0)
        out.writeParcelable(extra, flags)
    }

    class AlertDialogResultCreator : Parcelable.Creator<AlertDialogResult> {
        override fun createFromParcel(parcel: Parcel) = AlertDialogResult(
            status = parcel.readInt() != 0,
            extra = parcel.readParcelable(AlertDialogResult::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<AlertDialogResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertDialogResult> = AlertDialogResultCreator()
    }
}
