/*
 * Carries a payment id as a link value and flattens it to and from a Parcel as a single long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class AbandonedOrderLink(
    val paymentId: Long
) : Link {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(paymentId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AbandonedOrderLink> {
            // Reads the one long written by writeToParcel; if fields are added, both sides must
            // keep the same order.
            override fun createFromParcel(parcel: Parcel): AbandonedOrderLink {
                return AbandonedOrderLink(
                    paymentId = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<AbandonedOrderLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
