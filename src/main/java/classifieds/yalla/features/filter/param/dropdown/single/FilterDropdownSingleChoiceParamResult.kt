package classifieds.yalla.features.filter.param.dropdown.single

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamValueVM

data class FilterDropdownSingleChoiceParamResult(
        val extraData: Parcelable,
        val selectedValue: FilterParamValueVM? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownSingleChoiceParamResult> = ParamResultCreator()
    }

    override fun describeContents() = 0

    /**
     * Order must match ParamResultCreator: extraData first, then the presence flag and the
     * optional value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(extraData, flags)

        // Presence flag, followed by the value when it is set
        if (selectedValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }
    }

    class ParamResultCreator : Parcelable.Creator<FilterDropdownSingleChoiceParamResult> {
        override fun createFromParcel(source: Parcel): FilterDropdownSingleChoiceParamResult {
            // writeParcelable stored the concrete class name, so this loader must be able to see
            // that class; the result is asserted non-null.
            val extraData = source.readParcelable<Parcelable>(FilterDropdownSingleChoiceParamResult::class.java.classLoader)!!
            val selectedValue = if (source.readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(source)
            return FilterDropdownSingleChoiceParamResult(extraData, selectedValue)
        }

        override fun newArray(size: Int) = arrayOfNulls<FilterDropdownSingleChoiceParamResult>(size)
    }
}
