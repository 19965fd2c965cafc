/*
 * Wraps one ad id in a Link that can be parceled. The id is written as a long and read back in
 * CREATOR, giving a data-class instance equal to the one written.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class VipConfirmationLink(val adId: Long) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipConfirmationLink> {

            // The read must mirror writeToParcel exactly: one long and nothing else.
            override fun createFromParcel(parcel: Parcel): VipConfirmationLink {
                return VipConfirmationLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<VipConfirmationLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(adId)
}
