/*
 * Models a single-choice dropdown filter parameter: a list of possible values, of which at most
 * one is selected. addToQuery turns the selection into a request parameter keyed by the param id,
 * and equality and hashing consider only the id and the selected value. The class is Serializable
 * and is also written to a Parcel. There, writeToParcel and SingleChoiceParamCreator must agree
 * field by field, with the values list preceded by its size and the optional selection preceded by
 * a presence flag.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

data class FilterSingleChoiceParamVM(override val id: Long,
                                     override val name: String,
                                     override val kind: String,
                                     override val values: List<FilterParamValueVM>,
                                     override val selectedValue: FilterParamValueVM? = null,
                                     override val onFeed: Boolean = false,
                                     override val isRequired: Boolean = false,
                                     override val hint: String = name, override val isDepends: Boolean,
                                     val hasImage: Boolean)
    : FilterDropdownParam, FilterSingleChoiceParamModel, Serializable {

    override fun addToQuery(map: HashMap<String, String>) {
        if (selectedValue != null) {
            // Locale.US keeps the digits ASCII; for id 12 and a selected value with id 5, the map
            // gets parameters[12] mapped to 5. With no selection the map is left unchanged.
            val key = String.format(Locale.US, "parameters[%d]", id)
            map.put(key, selectedValue.id.toString())
        }
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else
            if (other == null || FilterSingleChoiceParamVM::class.java != other.javaClass) false
            else {
                val param = other as? FilterSingleChoiceParamVM ?: return false
                // The values list, name and flags are ignored, so params with the same id and the
                // same selection compare equal.
                id == param.id && selectedValue == param.selectedValue
            }
    }

    override fun hashCode(): Int {
        return HashUtils.hash(id, selectedValue)
    }

    override fun id(): Long {
        return id
    }

    override fun toString(): String {
        // Produces text such as Color: Red, or an empty string when nothing is selected.
        return if (selectedValue != null) StringBuilder().append(name).append(": ").append(selectedValue.name).toString() else ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(kind)
        dest.writeInt(values.size)

        // Each value writes itself in turn, and the creator reads them back with
        // FilterParamValueVM.CREATOR in the same order.
        values.forEach { it.writeToParcel(dest, flags) }
        if (selectedValue == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeInt(if (hasImage) 1 else 0)
    }

    companion object {

        /**
         * A fixed serialVersionUID keeps the Serializable version id stable instead of letting it
         * be computed from the shape of the class.
         */
        private const val serialVersionUID = 6529683094267857692L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterSingleChoiceParamVM> = SingleChoiceParamCreator()
    }

    class SingleChoiceParamCreator : Parcelable.Creator<FilterSingleChoiceParamVM> {
        override fun createFromParcel(parcel: Parcel): FilterSingleChoiceParamVM {
            // the element count is written ahead of the values
            return FilterSingleChoiceParamVM(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt().let { count ->
                ArrayList<FilterParamValueVM>(count).apply {
                    // Exactly count values are read, so the next read lands on the selection's
                    // presence flag; a count of zero gives an empty list.
                    for (i in 0 until count) {
                        add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                    }
                }
            }, if (parcel.readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(parcel), parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FilterSingleChoiceParamVM?> {
            return arrayOfNulls(size)
        }
    }
}
