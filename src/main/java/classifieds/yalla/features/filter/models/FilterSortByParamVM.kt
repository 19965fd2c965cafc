/*
 * Models the sort-by filter parameter as a list of choices plus an optional chosen one, and only
 * the chosen one adds a sort_by entry to a query map. Equality and hashing look only at the chosen
 * value. The object crosses a Parcel by writing its fields in a fixed order, which
 * SortByParamCreator reads back in the same order.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable

data class FilterSortByParamVM(
        val name: String,
        val kind: String,
        val values: List<FilterParamValueVM>,
        val selectedValue: FilterParamValueVM? = null,
        override val onFeed: Boolean,
        override val isRequired: Boolean = false,
        override val hint: String = name,
        override val isDepends: Boolean = false
) : FilterParamModel {
    /**
     * The id comes from kind alone, so two instances with the same kind share an id whatever their
     * values or selection.
     */
    override fun id(): Long {
        return kind.hashCode().toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun addToQuery(map: HashMap<String, String>) {
        // Adds nothing when no value is chosen; otherwise it replaces any earlier sort_by entry in
        // the map with the chosen value's value.
        selectedValue?.let { map.put("sort_by", selectedValue.value) }
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    // Two instances are equal when they have the same selected value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FilterSortByParamVM
        // Name, kind, values and the flags are ignored, so two params with different option lists
        // that are both unselected compare equal; hashCode below keeps the contract by hashing the
        // same single field, with 0 for null.
        return selectedValue == other.selectedValue
    }

    override fun hashCode(): Int {
        return selectedValue?.hashCode() ?: 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(name)
            writeString(kind)
            // The list size goes first so the reader knows how many values follow; the 0 or 1
            // marker before selectedValue does the same job for the nullable field.
            writeInt(values.size)
            values.forEach { it.writeToParcel(out, flags) }
            if (selectedValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedValue.writeToParcel(out, flags)
            }
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(if (isDepends) 1 else 0)
        }
    }

    class SortByParamCreator : Parcelable.Creator<FilterSortByParamVM> {
        /**
         * Must read in exactly the order writeToParcel writes, since a change on one side shifts
         * every later field on the other.
         */
        override fun createFromParcel(parcel: Parcel): FilterSortByParamVM {
            return parcel.run {
                // The !! throws if the Parcel holds a null string here, which writeToParcel does
                // not produce because name, kind and hint are non-null.
                val name = readString()!!
                val kind = readString()!!
                val valuesCount = readInt()
                val values = ArrayList<FilterParamValueVM>(valuesCount)
                for (i in 0 until valuesCount)
                    values.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                // A 0 marker means no selection was written, so nothing more is read for it.
                val selectedValue = if (readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(parcel)
                val onFeed = readInt() != 0
                val isRequired = readInt() != 0
                val hint = readString()!!
                val isDepends = readInt() != 0
                FilterSortByParamVM(name, kind, values, selectedValue, onFeed, isRequired, hint, isDepends)
            }
        }

        override fun newArray(size: Int): Array<FilterSortByParamVM?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSortByParamVM> = SortByParamCreator()
    }
}
