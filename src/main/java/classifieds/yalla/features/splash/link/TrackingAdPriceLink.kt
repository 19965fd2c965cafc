/*
 * Parcels a Link that holds one ad id, written and read as a single long. CREATOR uses it to
 * rebuild an equal data-class instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class TrackingAdPriceLink(val adId: Long) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingAdPriceLink> {

            override fun createFromParcel(parcel: Parcel): TrackingAdPriceLink {
                // The value written as adId comes back the same way, so an id of 42 is rebuilt as
                // TrackingAdPriceLink(42).
                return TrackingAdPriceLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<TrackingAdPriceLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(adId)
}
