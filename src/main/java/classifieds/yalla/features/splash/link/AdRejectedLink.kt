/*
 * Holds an ad id as a link and serializes it to a Parcel as one long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class AdRejectedLink(val adId: Long) : Link {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdRejectedLink> {
            // Reads exactly one long; a parcel written with a different layout would yield a wrong
            // id or misalign later reads.
            override fun createFromParcel(parcel: Parcel): AdRejectedLink {
                return AdRejectedLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<AdRejectedLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
