/*
 * Passes one int as an Extra, stored in a Parcel as a single int.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class IntExtra(val value: Int) : Extra {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntExtra?> = object : Parcelable.Creator<IntExtra?> {
            // Reads the single int that writeToParcel wrote; no marker or length comes before it,
            // so the layout must stay one int.
            override fun createFromParcel(parcel: Parcel): IntExtra = IntExtra(
                value = parcel.readInt(),
            )

            override fun newArray(size: Int): Array<IntExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }
}
