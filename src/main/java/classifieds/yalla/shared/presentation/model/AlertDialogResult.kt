/*
 * Pairs a yes/no status with an optional Extra and writes them to a Parcel by hand. The status
 * goes first as an int and the extra second, and createFromParcel reads them in that order.
 */
package classifieds.yalla.shared.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class AlertDialogResult(
    val status: Boolean,
    val extra: Extra?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stores true as 1 and false as 0. The reader takes any non-zero int as true.
        dest.writeInt(if (status) 1 else 0)
        dest.writeParcelable(extra, flags)
    }

    companion object CREATOR : Parcelable.Creator<AlertDialogResult> {
        override fun createFromParcel(parcel: Parcel): AlertDialogResult {
            return AlertDialogResult(
                status = parcel.readInt() != 0,
                extra = parcel.readParcelable(AlertDialogResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AlertDialogResult?> {
            return arrayOfNulls(size)
        }
    }
}
