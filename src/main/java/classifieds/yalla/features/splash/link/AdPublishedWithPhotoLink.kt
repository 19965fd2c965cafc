/*
 * Wraps an ad id as a link and stores it in a Parcel as a single long value.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class AdPublishedWithPhotoLink(val adId: Long) : Link {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR must be a static field, hence JvmField, for the Android Parcelable machinery to find
     * it when unparcelling this class.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdPublishedWithPhotoLink> {
            override fun createFromParcel(parcel: Parcel): AdPublishedWithPhotoLink {
                return AdPublishedWithPhotoLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<AdPublishedWithPhotoLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
