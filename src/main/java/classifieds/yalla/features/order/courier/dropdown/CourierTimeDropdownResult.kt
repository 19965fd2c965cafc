/*
 * Wraps a CourierTimeDropdownVM as a Parcelable result. The wrapper adds no bytes of its own, so
 * writing and reading both pass straight through to the view model's own parcel format.
 */
package classifieds.yalla.features.order.courier.dropdown

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.order.model.CourierTimeDropdownVM

data class CourierTimeDropdownResult(val param: CourierTimeDropdownVM) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        param.writeToParcel(out, flags)
    }

    private class ResultCreator : Parcelable.Creator<CourierTimeDropdownResult> {
        override fun createFromParcel(parcel: Parcel): CourierTimeDropdownResult {
            // Reads exactly what writeToParcel wrote, so a change to either side must be matched
            // on the other.
            return CourierTimeDropdownResult(param = CourierTimeDropdownVM.CREATOR.createFromParcel(parcel))
        }
        override fun newArray(size: Int): Array<CourierTimeDropdownResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CourierTimeDropdownResult> = ResultCreator()
    }
}
