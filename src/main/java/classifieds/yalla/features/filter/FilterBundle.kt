/*
 * Holds the filter screen's arguments and turns them into a Parcel and back. writeToParcel writes
 * the fields in a fixed order, and BundleCreator must read them back in that same order.
 */
package classifieds.yalla.features.filter

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

data class FilterBundle(
    val filter: FilterModel,
    val searchScreenKey: Int,
    val feed: String?,
    val openedFromHome: Boolean = false,
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        dest.writeInt(searchScreenKey)
        dest.writeString(feed)
        // The flag is written as an int, 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(if (openedFromHome) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterBundle> = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<FilterBundle> {
        override fun createFromParcel(parcel: Parcel): FilterBundle {
            // The arguments are read in the order they were written: filter, key, feed, flag.
            return FilterBundle(
                FilterModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterBundle?> {
            return arrayOfNulls(size)
        }
    }
}
