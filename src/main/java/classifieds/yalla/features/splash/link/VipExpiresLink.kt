/*
 * Parcels a Link holding one ad id. writeToParcel stores the id as a long, and CREATOR reads it
 * back into an equal data-class instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class VipExpiresLink(val adId: Long) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipExpiresLink> {

            override fun createFromParcel(parcel: Parcel): VipExpiresLink {
                return VipExpiresLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<VipExpiresLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    /**
     * Only adId is written, so this long is all that createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(adId)
}
