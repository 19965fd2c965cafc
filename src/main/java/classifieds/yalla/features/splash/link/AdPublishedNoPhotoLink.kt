/*
 * Holds an ad id for a link that also satisfies EditAdLink, which declares adId, and parcels it as
 * one long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable

data class AdPublishedNoPhotoLink(override val adId: Long) : EditAdLink {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdPublishedNoPhotoLink> {
            // Reads back the lone long, matching the layout written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): AdPublishedNoPhotoLink {
                return AdPublishedNoPhotoLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<AdPublishedNoPhotoLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
