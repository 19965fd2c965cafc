/*
 * Wraps a wallet balance so it can be passed as controller arguments. Parcelling is delegated
 * entirely to Price: writeToParcel writes one Price and CREATOR reads one back with Price.CREATOR,
 * so the two sides must stay in the same order.
 */
package classifieds.yalla.features.profile.my.ppvpush

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price
import com.bluelinelabs.conductor.ControllerArgs

data class PPVPaymentPendingAdsBundle(val walletBalance: Price) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        walletBalance.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<PPVPaymentPendingAdsBundle> =
            object : Parcelable.Creator<PPVPaymentPendingAdsBundle> {

                override fun createFromParcel(source: Parcel): PPVPaymentPendingAdsBundle {
                    // Reads exactly what writeToParcel wrote: a single Price and nothing else.
                    return PPVPaymentPendingAdsBundle(Price.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int) = arrayOfNulls<PPVPaymentPendingAdsBundle>(size)
            }
    }
}
