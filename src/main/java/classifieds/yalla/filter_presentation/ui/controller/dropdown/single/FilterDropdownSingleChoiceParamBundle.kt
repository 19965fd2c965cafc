/*
 * Packs the arguments of a single-choice filter dropdown into a Parcel and rebuilds them through a
 * nested Creator exposed as CREATOR. writeToParcel and createFromParcel walk the fields in one
 * fixed order and must stay in step. The value list is stored as a count followed by entries, the
 * optional selected value sits behind a 0/1 flag, and booleans are stored as ints.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterDropdownSingleChoiceParamBundle(
    val name: String,
    val extraData: Parcelable,
    val values: List<FilterParamValueModel>,
    val selectedValue: FilterParamValueModel? = null,
    val showClearButton: Boolean = true,
    val clearButtonText: String = "",
    val requestCode: Int,
    val clearButtonResetToDefaultValue: Boolean = false,
    val hasImage: Boolean = false,
    val fullCount: Int = 0,
    val filter: FilterModel = FilterModel(),
    val isForceFetchOnStart: Boolean = false
): ControllerArgs {
    override fun describeContents(): Int = 0
    /**
     * Any field added, removed or reordered here must change the same way in createFromParcel, or
     * every later read lands on the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name)
        writeParcelable(extraData, flags)
        // The count comes first so the reader knows how many entries follow. Each entry is written
        // inline by its own writeToParcel, with no class name, so the reader must use
        // FilterParamValueModel.CREATOR. For example, two values give 2 followed by two entries.
        writeInt(values.size)
        values.forEach {
            it.writeToParcel(dest, flags)
        }
        // Presence flag: 0 means null and nothing follows, 1 means a value follows.
        // createFromParcel reads this same int before deciding whether to read a value.
        if (selectedValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        writeInt(if (showClearButton) 1 else 0)
        writeString(clearButtonText)
        writeInt(requestCode)
        writeInt(if(clearButtonResetToDefaultValue) 1 else 0)
        writeInt(if(hasImage) 1 else 0)
        writeInt(fullCount)
        // The filter is written inline without a type marker, so it is read back with
        // FilterModel.CREATOR.
        filter.writeToParcel(dest, flags)
        writeInt(if(isForceFetchOnStart) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownSingleChoiceParamBundle> = FilterDropdownSingleChoiceParamBundleCreator()
    }

    class FilterDropdownSingleChoiceParamBundleCreator: Parcelable.Creator<FilterDropdownSingleChoiceParamBundle> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. The extraData type is
         * resolved with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): FilterDropdownSingleChoiceParamBundle = FilterDropdownSingleChoiceParamBundle(
            name = parcel.readString()!!,
            extraData = parcel.readParcelable(FilterDropdownSingleChoiceParamBundle::class.java.classLoader)!!,
            values = parcel.readInt().run {
                // The list capacity is preset to the stored count, and exactly that many entries
                // are read, so a count of 0 gives an empty list.
                ArrayList<FilterParamValueModel>(this).also { values ->
                    (0 until this).forEach { _ ->
                        values.add(FilterParamValueModel.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            selectedValue = if (parcel.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(parcel),
            showClearButton = parcel.readInt() != 0,
            clearButtonText = parcel.readString()!!,
            requestCode = parcel.readInt(),
            clearButtonResetToDefaultValue = parcel.readInt() != 0,
            hasImage = parcel.readInt() != 0,
            fullCount = parcel.readInt(),
            filter = FilterModel.CREATOR.createFromParcel(parcel),
            isForceFetchOnStart = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FilterDropdownSingleChoiceParamBundle?> = arrayOfNulls(size)
    }
}
