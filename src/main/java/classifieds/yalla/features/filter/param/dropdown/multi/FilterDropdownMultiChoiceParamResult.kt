/*
 * Holds what the multi-choice dropdown screen sends back: the caller's extraData echoed unchanged,
 * the chosen values and a display string. It uses the same presence-flag and count encoding as the
 * bundle, and the read order mirrors the write order.
 */
package classifieds.yalla.features.filter.param.dropdown.multi

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamValueVM
import java.util.HashSet

data class FilterDropdownMultiChoiceParamResult(
    val extraData: Parcelable,
    val selectedValues: HashSet<FilterParamValueVM>? = null,
    val valueForUi: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownMultiChoiceParamResult> = ResultCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeParcelable(extraData, flags)
            // Writing 0 for null and 1 plus the count for a set keeps null apart from an empty
            // set.
            if (selectedValues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedValues.size)
                for (vm in selectedValues) {
                    vm.writeToParcel(this, flags)
                }
            }
            writeString(valueForUi)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ResultCreator : Parcelable.Creator<FilterDropdownMultiChoiceParamResult> {
        override fun createFromParcel(parcel: Parcel): FilterDropdownMultiChoiceParamResult = parcel.run {
            val extraData: Parcelable? =
                parcel.readParcelable(FilterDropdownMultiChoiceParamResult::class.java.classLoader)
            val selectedValues: HashSet<FilterParamValueVM>?
            if (readInt() == 0) {
                selectedValues = null
            } else {
                val selectedCount = readInt()
                // A plain HashSet does not keep the written order, so the order of the values
                // after reading is not the order they were sent in.
                val selected = HashSet<FilterParamValueVM>(selectedCount)
                repeat(selectedCount) {
                    selected.add(FilterParamValueVM.CREATOR.createFromParcel(this))
                }
                selectedValues = selected
            }
            // readString can return null, which matches the nullable valueForUi.
            val valueForUi = readString()

            // If extraData reads back as null, the !! throws here.
            return@run FilterDropdownMultiChoiceParamResult(extraData!!, selectedValues, valueForUi)
        }

        override fun newArray(size: Int): Array<FilterDropdownMultiChoiceParamResult?> = arrayOfNulls(size)
    }

}
