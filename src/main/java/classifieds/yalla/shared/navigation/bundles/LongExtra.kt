/*
 * Passes one long as an Extra, stored in a Parcel as a single long with nothing before or after
 * it.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class LongExtra(val value: Long) : Extra {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongExtra?> = object : Parcelable.Creator<LongExtra?> {
            // Mirrors writeToParcel exactly, with one readLong for the one writeLong.
            override fun createFromParcel(parcel: Parcel): LongExtra = LongExtra(
                value = parcel.readLong(),
            )

            override fun newArray(size: Int): Array<LongExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }
}
