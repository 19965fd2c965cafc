/*
 * Parcels a Link that holds only an ad id. The id is written as one long and read back by CREATOR
 * into an equal data-class instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

/**
 * As a data class, two links with the same adId are equal and have the same hash code.
 */
data class PaidPushConfirmationLink(val adId: Long) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaidPushConfirmationLink> {

            override fun createFromParcel(parcel: Parcel): PaidPushConfirmationLink {
                return PaidPushConfirmationLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<PaidPushConfirmationLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(adId)
}
