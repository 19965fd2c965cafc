/*
 * Reads a CourierTimeInterval back from a Parcel in the order writeToParcel uses: the id, then
 * seven string lists from Sunday to Saturday. Each !! makes a null id or a null list throw instead
 * of building an interval.
 */
package classifieds.yalla.features.order.model

import android.os.Parcel
import android.os.Parcelable

class CourierTimeIntervalCreator : Parcelable.Creator<CourierTimeInterval> {
    override fun createFromParcel(parcel: Parcel): CourierTimeInterval {
        return CourierTimeInterval(
                id = parcel.readString()!!,
                sunday = parcel.createStringArrayList()!!,
                monday = parcel.createStringArrayList()!!,
                tuesday = parcel.createStringArrayList()!!,
                wednesday = parcel.createStringArrayList()!!,
                thursday = parcel.createStringArrayList()!!,
                friday = parcel.createStringArrayList()!!,
                saturday = parcel.createStringArrayList()!!
        )
    }

    override fun newArray(size: Int): Array<CourierTimeInterval?> = arrayOfNulls(size)
}
