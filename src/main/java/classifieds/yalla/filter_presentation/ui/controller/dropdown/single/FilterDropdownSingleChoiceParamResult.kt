/*
 * Carries what a single-choice dropdown hands back, its extraData and the optional chosen value,
 * through a Parcel. It uses the same scheme as the argument bundle: extraData is written as a
 * Parcelable, then a 0/1 flag is followed by the value only when present.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterParamValueModel

data class FilterDropdownSingleChoiceParamResult(
    val extraData: Parcelable,
    val selectedValue: FilterParamValueModel? = null
): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The read order in createFromParcel must match this order: extraData, then the flag, then the
     * optional value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(extraData, flags)
        if (selectedValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownSingleChoiceParamResult> = FilterParamResultCreator()
    }

    class FilterParamResultCreator: Parcelable.Creator<FilterDropdownSingleChoiceParamResult> {
        override fun createFromParcel(parcel: Parcel): FilterDropdownSingleChoiceParamResult = FilterDropdownSingleChoiceParamResult(
            extraData = parcel.readParcelable(FilterDropdownSingleChoiceParamResult::class.java.classLoader)!!,
            selectedValue = if (parcel.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<FilterDropdownSingleChoiceParamResult?> = arrayOfNulls(size)
    }
}
