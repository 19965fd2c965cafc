/*
 * Parcelable pair of a URL and a flag for opening it in a Chrome tab, with the flag true by
 * default. The URL is written first and the flag second, and the creator reads them in that same
 * order.
 */
package classifieds.yalla.features.business.bundle

import android.os.Parcel
import android.os.Parcelable

data class WebsiteBundle(val url: String, val useChromeTab: Boolean = true): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // Parcel has no direct boolean field here, so true is stored as 1 and false as 0.
        dest.writeInt(if (useChromeTab) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebsiteBundle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WebsiteBundle> {

        override fun createFromParcel(parcel: Parcel): WebsiteBundle {
            // Any nonzero int reads as true, and a null string fails the !! check with an
            // exception.
            return WebsiteBundle(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WebsiteBundle?> {
            return arrayOfNulls(size)
        }
    }

}
