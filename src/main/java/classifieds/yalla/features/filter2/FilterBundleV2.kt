/*
 * Carries a filter, search screen key, optional feed and home-entry flag as controller arguments,
 * written to a Parcel and rebuilt through CREATOR.
 */
package classifieds.yalla.features.filter2

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.FilterModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterBundleV2(
        val filter: FilterModel,
        val searchScreenKey: Int,
        val feed: String?,
        val openedFromHome: Boolean = false
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filter.writeToParcel(parcel, flags)
        parcel.writeInt(searchScreenKey)
        parcel.writeString(feed)
        // The flag is stored as 1 or 0, and reading turns any non-zero value into true.
        parcel.writeInt(if (openedFromHome) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterBundleV2> {
            // Reads in exactly the write order: filter, key, nullable feed, then flag.
            override fun createFromParcel(parcel: Parcel) = FilterBundleV2(FilterModel.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<FilterBundleV2?>(size)
        }
    }

}
