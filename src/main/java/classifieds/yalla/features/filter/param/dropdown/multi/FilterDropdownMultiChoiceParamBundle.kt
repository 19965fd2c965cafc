/*
 * Carries the arguments for the multi-choice dropdown filter screen through a Parcel, and
 * BundleCreator rebuilds them from it. writeToParcel writes the fields in a fixed order, and
 * createFromParcel must read them back in exactly that order. Lists are written as a count
 * followed by each item. The nullable selected set is written as a 0/1 presence flag, then a count
 * and its items. Any new field has to be added at the same position in both methods.
 */
package classifieds.yalla.features.filter.param.dropdown.multi

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.filter.models.FilterParamValueVM
import com.bluelinelabs.conductor.ControllerArgs
import java.util.ArrayList
import java.util.LinkedHashSet

data class FilterDropdownMultiChoiceParamBundle(
    val name: String,
    val values: List<FilterParamValueVM>,
    val extraData: Parcelable,
    val selectedValues: Set<FilterParamValueVM>? = null,
    val hasImage: Boolean = false,
    val requestCode: Int,
    val fullCount: Int = 0,
    val filter: FilterModel = FilterModel(),
    val isForceFetchOnStart: Boolean = false
) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownMultiChoiceParamBundle> = BundleCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            // For example, three values are written as the int 3 followed by three entries, and
            // the reader uses that 3 to size its loop.
            writeInt(values.size)
            for (vm in values) {
                vm.writeToParcel(this, flags)
            }
            writeParcelable(extraData, flags)
            // A null set writes only 0. An empty set writes 1 and then 0, so null and empty stay
            // distinct after the round trip.
            if (selectedValues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedValues.size)
                for (vm in selectedValues) {
                    vm.writeToParcel(this, flags)
                }
            }
            // Booleans go out as 1/0 ints, and the reader turns them back with != 0.
            writeInt(if (hasImage) 1 else 0)
            writeInt(requestCode)
            writeInt(fullCount)
            filter.writeToParcel(this, flags)
            writeInt(if (isForceFetchOnStart) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads each field in the same sequence that writeToParcel writes it, so a mismatch shifts
     * every read that follows.
     */
    class BundleCreator : Parcelable.Creator<FilterDropdownMultiChoiceParamBundle> {
        override fun createFromParcel(parcel: Parcel): FilterDropdownMultiChoiceParamBundle = parcel.run {
            val name = readString()
            val valuesCount = readInt()
            val values = ArrayList<FilterParamValueVM>(valuesCount)
            repeat(valuesCount) {
                values.add(FilterParamValueVM.CREATOR.createFromParcel(this))
            }
            val extraData: Parcelable? = readParcelable(FilterDropdownMultiChoiceParamBundle::class.java.classLoader)
            val selectedValues: Set<FilterParamValueVM>?
            if (readInt() == 0) {
                selectedValues = null
            } else {
                val selectedCount = readInt()
                // A LinkedHashSet rebuilds the set in the order it was written, which was the
                // original set's iteration order.
                val selected = LinkedHashSet<FilterParamValueVM>(selectedCount)
                repeat(selectedCount) {
                    selected.add(FilterParamValueVM.CREATOR.createFromParcel(this))
                }
                selectedValues = selected
            }
            val hasImage = readInt() != 0
            val requestCode = readInt()
            val fullCount = readInt()
            val filter = FilterModel.CREATOR.createFromParcel(this)
            val isForceFetchOnStart = readInt() != 0

            FilterDropdownMultiChoiceParamBundle(name!!, values, extraData!!, selectedValues, hasImage, requestCode, fullCount, filter,
                isForceFetchOnStart)
        }

        override fun newArray(size: Int): Array<FilterDropdownMultiChoiceParamBundle?> {
            return arrayOfNulls(size)
        }

    }
}
