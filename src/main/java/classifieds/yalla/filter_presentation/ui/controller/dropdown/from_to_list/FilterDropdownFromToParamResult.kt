/*
 * Wraps the chosen from-to parameter as the value handed back through the result handler, and
 * parcels only that parameter.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel

data class FilterDropdownFromToParamResult(val param: FilterDropdownFromToParamModel) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing else is written, so this result's Parcel layout is exactly the model's own
        // layout.
        param.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownFromToParamResult> = object : Parcelable.Creator<FilterDropdownFromToParamResult> {

            // Reads back the single parameter that writeToParcel wrote, using the
            // Parcelize-generated creator for the model type.
            override fun createFromParcel(source: Parcel) = FilterDropdownFromToParamResult(
                    parcelableCreator<FilterDropdownFromToParamModel>().createFromParcel(source))

            override fun newArray(size: Int): Array<FilterDropdownFromToParamResult?> = arrayOfNulls(size)

        }
    }
}
