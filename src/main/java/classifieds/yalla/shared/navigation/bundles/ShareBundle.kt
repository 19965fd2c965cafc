/*
 * Holds a URL to share and writes it to a Parcel as one string, which the nested creator reads
 * back.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable

data class ShareBundle(val url: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    class ShareBundleCreator : Parcelable.Creator<ShareBundle> {
        /**
         * Relies on url being the only value written. Adding fields means updating both methods in
         * the same order.
         */
        override fun createFromParcel(parcel: Parcel) = ShareBundle(parcel.readString())

        override fun newArray(size: Int): Array<ShareBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShareBundle> = ShareBundleCreator()
    }
}
