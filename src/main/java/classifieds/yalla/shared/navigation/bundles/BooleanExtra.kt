/*
 * Passes one boolean flag as an Extra, encoded in the Parcel as an int.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class BooleanExtra(val value: Boolean) : Extra {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanExtra?> = object : Parcelable.Creator<BooleanExtra?> {
            // Any nonzero int decodes as true, although writeToParcel only ever writes 1 or 0.
            override fun createFromParcel(parcel: Parcel): BooleanExtra = BooleanExtra(
                value = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BooleanExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, true writes 1 and reads back as true, while false writes 0 and reads back
        // as false.
        dest.writeInt(if (value) 1 else 0)
    }
}
