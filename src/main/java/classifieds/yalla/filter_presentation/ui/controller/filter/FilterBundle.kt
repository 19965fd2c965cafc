/*
 * Passes a filter model, a search screen key, an optional feed and a home-origin flag as
 * controller arguments, and writes them to a Parcel and reads them back; writeToParcel and CREATOR
 * must keep the same field order.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterBundle(val filter: FilterModel, val searchScreenKey: Int, val feed: String?,
                        val openedFromHome: Boolean = false) : ControllerArgs, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterBundle> {
            // Reads fields in the exact order writeToParcel writes them, so the filter comes
            // first; any nonzero int becomes true.
            override fun createFromParcel(parcel: Parcel) = FilterBundle(FilterModel.CREATOR.createFromParcel(parcel),
                    parcel.readInt(), parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<FilterBundle>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        dest.writeInt(searchScreenKey)
        dest.writeString(feed)
        // The flag is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (openedFromHome) 1 else 0)
    }
}
