/*
 * Holds a screen string and two button-visibility flags as Conductor controller arguments. It
 * writes them to a Parcel and rebuilds them through CREATOR in the same field order.
 */
package classifieds.yalla.features.freedom.suppliers.purpose

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

data class PurposeBundle(val screen: String, val showSkipButton: Boolean = false, val showCloseButton: Boolean = true) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screen)
        // Booleans are stored as ints, 1 for true and 0 for false, and the creator reads back any
        // nonzero value as true.
        dest.writeInt(if (showSkipButton) 1 else 0)
        dest.writeInt(if (showCloseButton) 1 else 0)
    }

    class ParcelCreator : android.os.Parcelable.Creator<PurposeBundle> {

        override fun newArray(size: Int): Array<PurposeBundle?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PurposeBundle {
            // Kotlin evaluates arguments left to right, so the reads follow the write order:
            // screen, then skip flag, then close flag.
            return PurposeBundle(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurposeBundle> = ParcelCreator()
    }
}
