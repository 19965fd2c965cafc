/*
 * Rebuilds CourierTimeDropdownVM by reading fields in exactly the order writeToParcel wrote them.
 * The size prefix gives the list length, and a flag of 0 means no selected value. A null name
 * throws via !!.
 */
package classifieds.yalla.features.order.model

import android.os.Parcel
import android.os.Parcelable

class CourierTimeDropdownVMCreator : Parcelable.Creator<CourierTimeDropdownVM> {
    override fun createFromParcel(parcel: Parcel): CourierTimeDropdownVM {
        return CourierTimeDropdownVM(
                name = parcel.readString()!!,
                values = List(parcel.readInt()) { CourierTimeValueVM.CREATOR.createFromParcel(parcel) },
                selectedValue = if (parcel.readInt() == 0) null else CourierTimeValueVM.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<CourierTimeDropdownVM?> = arrayOfNulls(size)
}
