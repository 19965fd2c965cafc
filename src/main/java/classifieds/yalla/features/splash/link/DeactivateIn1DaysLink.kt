/*
 * Parcelable link that carries one ad id, written as a single long and rebuilt into a new instance
 * by CREATOR.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class DeactivateIn1DaysLink(val adId: Long) : Link {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(adId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeactivateIn1DaysLink> {
            // This must read exactly what writeToParcel wrote, which is one long and nothing else.
            override fun createFromParcel(parcel: Parcel) = DeactivateIn1DaysLink(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<DeactivateIn1DaysLink>(size)
        }
    }
}
