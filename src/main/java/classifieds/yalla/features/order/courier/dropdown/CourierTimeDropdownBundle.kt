/*
 * Carries a CourierTimeDropdownVM as controller arguments by writing the view model straight into
 * the parcel with nothing of its own around it. The creator must therefore read it back with
 * CourierTimeDropdownVM.CREATOR in exactly the same format.
 */
package classifieds.yalla.features.order.courier.dropdown

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.order.model.CourierTimeDropdownVM
import com.bluelinelabs.conductor.ControllerArgs

data class CourierTimeDropdownBundle(
        val param: CourierTimeDropdownVM
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        param.writeToParcel(out, flags)
    }

    private class BundleCreator : Parcelable.Creator<CourierTimeDropdownBundle> {
        override fun createFromParcel(parcel: Parcel): CourierTimeDropdownBundle {
            return CourierTimeDropdownBundle(
                    param = CourierTimeDropdownVM.CREATOR.createFromParcel(parcel))
        }
        override fun newArray(size: Int): Array<CourierTimeDropdownBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CourierTimeDropdownBundle> = BundleCreator()
    }
}
