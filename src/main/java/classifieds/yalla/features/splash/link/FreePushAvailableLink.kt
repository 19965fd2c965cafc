/*
 * Parcelable link that holds one ad id, stored in the parcel as a single long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class FreePushAvailableLink(val adId: Long) : Link {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreePushAvailableLink> {
            // The id is read with readLong to match the writeLong in writeToParcel. A mismatched
            // type or order would misread the parcel.
            override fun createFromParcel(parcel: Parcel) = FreePushAvailableLink(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<FreePushAvailableLink>(size)
        }
    }
}
