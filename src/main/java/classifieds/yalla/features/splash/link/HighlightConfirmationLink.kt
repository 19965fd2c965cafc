/*
 * Parcelable link that holds one ad id as its whole parcel payload, stored as a single long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class HighlightConfirmationLink(val adId: Long) : Link {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HighlightConfirmationLink> {
            // The read mirrors writeToParcel. Any field added to the class must be written and
            // read in the same order in both places.
            override fun createFromParcel(parcel: Parcel) = HighlightConfirmationLink(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<HighlightConfirmationLink>(size)
        }
    }
}
