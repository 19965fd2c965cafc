/*
 * Models a dropdown filter parameter on which several values can be picked, and turns that pick
 * into query entries, a display label and an Android Parcel. The pick lives in the nullable
 * selectedValues set: null means nothing was chosen, and hasSelectedValue also treats an empty set
 * as no choice. writeToParcel and CREATOR.createFromParcel must use the same field order, so a new
 * field goes into both at the same position.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

data class FilterDropdownMultiChoiceParamVM(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueVM>,
    override val selectedValues: Set<FilterParamValueVM>? = null,
    val valueForUi: String? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val hasImage: Boolean = false
) : FilterDropdownParam, FilterMultiChoiceParamModel, Serializable {

    /**
     * Writes one entry per selected value, keyed by parameter id and position: for id 42 with
     * selected ids 7 and 9 this gives parameters[42][0]=7 and parameters[42][1]=9. Locale.US keeps
     * %d from producing non-ASCII digits. Nothing is added when the selection is null or empty.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValues?.forEachIndexed { index, item ->
            val key = String.format(Locale.US, "parameters[%d][$index]", id)
            map[key] = item.id.toString()
        }
    }

    /**
     * Only id, selectedValues and valueForUi decide equality, so instances that differ only in
     * name, hint or option list compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (other !is FilterDropdownMultiChoiceParamVM) return false
        return !(id != other.id ||
                selectedValues != other.selectedValues ||
                valueForUi != other.valueForUi)
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValues?.isNotEmpty() == true
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal objects still get equal hashes.
     */
    override fun hashCode(): Int {
        return HashUtils.hash(id, selectedValues)
    }

    override fun id(): Long {
        return id
    }

    /**
     * Joins the selected names after stripping the list brackets, e.g. Color: Red, Blue. A null
     * selection gives an empty string, and an empty set gives just the name and a colon.
     */
    override fun toString(): String {
        return selectedValues?.map { it.name }
            ?.toString()
            ?.replace("[", "")
            ?.replace("]", "")
            ?.let { "$name: $it" } ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(id)
            writeString(name)
            writeString(kind)
            writeInt(values.size)
            for (v in values) {
                v.writeToParcel(out, flags)
            }
            // A 0/1 flag comes before the set so createFromParcel can rebuild null apart from an
            // empty set.
            if (selectedValues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedValues.size)
                for (v in selectedValues) {
                    v.writeToParcel(out, flags)
                }
            }
            writeString(valueForUi)
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(if (isDepends) 1 else 0)
            writeInt(if (hasImage) 1 else 0)
        }
    }

    companion object {
        private const val serialVersionUID = 6529685098267757692L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownMultiChoiceParamVM> = object : Parcelable.Creator<FilterDropdownMultiChoiceParamVM> {
            override fun createFromParcel(parcel: Parcel): FilterDropdownMultiChoiceParamVM {
                val id = parcel.readLong()
                val name = parcel.readString()!!
                val kind = parcel.readString()!!
                var n = parcel.readInt()
                val values: MutableList<FilterParamValueVM> = ArrayList(n)
                while (n-- != 0) {
                    values.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                }
                val selectedValues = if (parcel.readInt() == 0) null else {
                    var size = parcel.readInt()
                    // LinkedHashSet keeps the parcel's order, so the indexes addToQuery assigns
                    // stay the same after a round trip.
                    val result: MutableSet<FilterParamValueVM> = LinkedHashSet(size)
                    while (size-- != 0) {
                        result.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                    }
                    result
                }
                val valueForUi = parcel.readString()
                val onFeed = parcel.readInt() != 0
                val required = parcel.readInt() != 0
                val hint = parcel.readString()!!
                val isDepends = parcel.readInt() != 0
                val hasImage = parcel.readInt() != 0
                return FilterDropdownMultiChoiceParamVM(id, name, kind, values, selectedValues, valueForUi, onFeed, required, hint, isDepends, hasImage)
            }

            override fun newArray(size: Int): Array<FilterDropdownMultiChoiceParamVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
