/*
 * Returns the edited from/to param to the caller as a Parcelable result. Both writing and reading
 * go entirely through the view model's own parcel code, so the Parcel holds nothing but the param.
 */
package classifieds.yalla.features.filter.param.dropdown.fromto

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM

data class FilterDropdownFromToParamResult(val param: FilterDropdownFromToParamVM) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        // Returning 0 means the content contains no special objects such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownFromToParamResult> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FilterDropdownFromToParamResult> {
        override fun createFromParcel(source: Parcel): FilterDropdownFromToParamResult {
         // Reads only the param, matching writeToParcel, which writes nothing else.
         return FilterDropdownFromToParamResult(FilterDropdownFromToParamVM.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<FilterDropdownFromToParamResult?> {
            return arrayOfNulls(size)
        }
    }
}
