/*
 * Holds the ad that a purchase starts from and a flow id as Conductor controller arguments. It
 * flattens both into a Parcel, and CREATOR rebuilds them from one.
 */
package classifieds.yalla.features.payment.complex_purchase.ads

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.features.feed.AdModel

import com.bluelinelabs.conductor.ControllerArgs

data class ComplexPurchaseSelectAdsBundle(
    val ad: AdModel,
    val flowId: Int
) : ControllerArgs {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The ad is written before flowId, and createFromParcel reads them back in that same
        // order; changing the order on either side would misread the parcel.
        ad.writeToParcel(out, flags)
        out.writeInt(flowId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComplexPurchaseSelectAdsBundle> {
            override fun createFromParcel(parcel: Parcel) = ComplexPurchaseSelectAdsBundle(
                ad = AdModel.CREATOR.createFromParcel(parcel),
                flowId = parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<ComplexPurchaseSelectAdsBundle>(size)
        }
    }
}
