/*
 * Wraps a single string as an Extra so it can travel through a Parcel, writing and reading just
 * that value.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class StringExtra(val value: String) : Extra {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents() = 0

    class StringExtraCreator : Parcelable.Creator<StringExtra> {
        /**
         * Reads back the single string that writeToParcel stored.
         */
        override fun createFromParcel(parcel: Parcel) = StringExtra(parcel.readString())

        override fun newArray(size: Int): Array<StringExtra?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StringExtra> = StringExtraCreator()
    }
}
