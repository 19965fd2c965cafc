/*
 * Holds the id of an ad as a link and round-trips it through a Parcel as one long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class AdPublishedLink(val adId: Long) : Link {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdPublishedLink> {
            // Rebuilds the link from the single long that writeToParcel stores, so both must
            // change together.
            override fun createFromParcel(parcel: Parcel): AdPublishedLink {
                return AdPublishedLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<AdPublishedLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
