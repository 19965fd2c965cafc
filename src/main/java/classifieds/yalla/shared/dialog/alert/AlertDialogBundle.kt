/*
 * Holds an alert dialog's options (request code, extra, title, message, icon, button titles and
 * styles, and four display flags) as Conductor controller arguments that can be written to and
 * rebuilt from a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. Each nullable Int is preceded by a 0/1 presence marker, and Booleans are stored as
 * ints.
 */
package classifieds.yalla.shared.dialog.alert

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class AlertDialogBundle(val requestCode: Int? = null,
                             val extra: Extra? = null,
                             val title: String? = null,
                             val message: String? = null,
                             val iconResId: Int? = null,
                             val okButtonTitle: String? = null,
                             val yesButtonTitle: String? = null,
                             val yesButtonStyle: Int? = null,
                             val noButtonTitle: String? = null,
                             val noButtonStyle: Int? = null,
                             val showCloseButton: Boolean = false,
                             val isCancelable: Boolean = true,
                             val verticalButtons: Boolean = false,
                             val showFullScreen: Boolean = false) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertDialogBundle> = object : Parcelable.Creator<AlertDialogBundle> {
            override fun createFromParcel(parcel: Parcel): AlertDialogBundle {
                // Kotlin evaluates the arguments left to right, so the reads follow the write
                // order. For a nullable Int, the marker is read first and the value only when the
                // marker is nonzero, so a null field uses one int and a set field uses two.
                return AlertDialogBundle(if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readParcelable(AlertDialogBundle::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<AlertDialogBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a requestCode of 7 writes 1 and then 7, while null writes only 0, which
        // createFromParcel turns back into null.
        if (requestCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requestCode)
        }
        // This is read back with this class's class loader.
        dest.writeParcelable(extra, flags)
        dest.writeString(title)
        dest.writeString(message)
        if (iconResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconResId)
        }
        dest.writeString(okButtonTitle)
        dest.writeString(yesButtonTitle)
        if (yesButtonStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(yesButtonStyle)
        }
        dest.writeString(noButtonTitle)
        if (noButtonStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(noButtonStyle)
        }
        // The flags come last and are read back with "!= 0" in this order. Reordering either side
        // would swap their values.
        dest.writeInt(if (showCloseButton) 1 else 0)
        dest.writeInt(if (isCancelable) 1 else 0)
        dest.writeInt(if (verticalButtons) 1 else 0)
        dest.writeInt(if (showFullScreen) 1 else 0)
    }
}
