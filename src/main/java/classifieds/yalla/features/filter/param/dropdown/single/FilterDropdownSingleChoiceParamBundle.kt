package classifieds.yalla.features.filter.param.dropdown.single

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.filter.models.FilterParamValueVM
import com.bluelinelabs.conductor.ControllerArgs

data class FilterDropdownSingleChoiceParamBundle(
        val name: String,
        val extraData: Parcelable,
        val values: List<FilterParamValueVM>,
        val selectedValue: FilterParamValueVM? = null,
        val showClearButton: Boolean = true,
        val clearButtonText: String = "",
        val requestCode: Int,
        val clearButtonResetToDefaultValue: Boolean = false,
        val hasImage: Boolean = false,
        val fullCount: Int = 0,
        val filter: FilterModel = FilterModel(),
        val isForceFetchOnStart: Boolean = false
) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownSingleChoiceParamBundle> = ParamBundleCreator()
    }

    override fun describeContents() = 0

    /**
     * Fields carry no tags, so this order must match createFromParcel step for step; a new field
     * goes at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(extraData, flags)
        // The count comes first so the reader knows how many inline elements follow; an empty list
        // writes only 0.
        dest.writeInt(values.size)
        // Written inline rather than with writeParcelable, so no class name is stored and the
        // reader rebuilds each one through FilterParamValueVM.CREATOR.
        values.forEach { it.writeToParcel(dest, flags) }

        // Presence flag, followed by the value when it is set
        if (selectedValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }

        // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (showClearButton) 1 else 0)
        dest.writeString(clearButtonText)
        dest.writeInt(requestCode)
        dest.writeInt(if (clearButtonResetToDefaultValue) 1 else 0)
        dest.writeInt(if (hasImage) 1 else 0)
        dest.writeInt(fullCount)
        filter.writeToParcel(dest, flags)
        dest.writeInt(if (isForceFetchOnStart) 1 else 0)
    }

    class ParamBundleCreator : Parcelable.Creator<FilterDropdownSingleChoiceParamBundle> {
        override fun createFromParcel(source: Parcel): FilterDropdownSingleChoiceParamBundle {
            val name = source.readString()!!
            val extraData = source.readParcelable<Parcelable>(FilterDropdownSingleChoiceParamBundle::class.java.classLoader)!!

            val int = source.readInt()
            val values = mutableListOf<FilterParamValueVM>()
            (0 until int).mapTo(values) { FilterParamValueVM.CREATOR.createFromParcel(source) }

            val selectedValue = if (source.readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(source)
            val showClearButton = source.readInt() != 0
            val clearButtonText = source.readString()!!
            val requestCode = source.readInt()
            val clearButtonResetToDefaultValue = source.readInt() != 0
            val hasImage = source.readInt() != 0
            val fullCount = source.readInt()
            val filter = FilterModel.CREATOR.createFromParcel(source)
            val isForceFetchOnStart = source.readInt() != 0

            return FilterDropdownSingleChoiceParamBundle(name, extraData, values, selectedValue, showClearButton, clearButtonText, requestCode, clearButtonResetToDefaultValue, hasImage, fullCount, filter, isForceFetchOnStart)
        }

        override fun newArray(size: Int) = arrayOfNulls<FilterDropdownSingleChoiceParamBundle>(size)
    }
}
