/*
 * Passes a single LocationParamVM as Conductor controller arguments by writing and reading it
 * through the Parcelable contract.
 */
package classifieds.yalla.features.cart.checkout.location

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.LocationParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class CheckoutChooseCityBundle(
    val param: LocationParamVM,
) : ControllerArgs {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the param is written, so createFromParcel must read exactly one LocationParamVM and
        // nothing else, in the same order.
        param.writeToParcel(dest, flags)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutChooseCityBundle> = BundleCreator()
    }

    private class BundleCreator : Parcelable.Creator<CheckoutChooseCityBundle> {
        override fun createFromParcel(source: Parcel): CheckoutChooseCityBundle {
            // Reading goes through LocationParamVM's own CREATOR, mirroring param.writeToParcel
            // above.
            val param = LocationParamVM.CREATOR.createFromParcel(source)
            return CheckoutChooseCityBundle(param = param)
        }

        override fun newArray(size: Int): Array<CheckoutChooseCityBundle?> = arrayOfNulls(size)
    }
}
