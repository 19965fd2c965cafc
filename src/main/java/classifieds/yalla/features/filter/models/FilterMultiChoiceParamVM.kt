/*
 * Models a filter parameter that lets the user pick several values, and can be written to a Parcel
 * or serialized with Java serialization. Identity rests only on the parameter id and the current
 * selection, so two instances with the same id but different selections are unequal. addToQuery
 * turns the selection into request query entries, and toString gives a short summary.
 * writeToParcel and Creator.createFromParcel must keep the same field order, because the parcel
 * holds no field names.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

data class FilterMultiChoiceParamVM(override val id: Long,
                                    override val name: String,
                                    override val kind: String,
                                    override val values: List<FilterParamValueVM>,
                                    override val selectedValues: Set<FilterParamValueVM>? = null,
                                    override val onFeed: Boolean = false,
                                    override val isRequired: Boolean = false,
                                    override val hint: String = name,
                                    override val isDepends: Boolean,
                                    val hasImage: Boolean) : FilterDropdownParam, FilterMultiChoiceParamModel, Serializable {


    /**
     * Overrides the data-class equality so that only id and selectedValues count. Name, values,
     * hint and the flags are ignored, and a null selection differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val model = other as FilterMultiChoiceParamVM
        return id == model.id && selectedValues == model.selectedValues
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        return HashUtils.hash(id, selectedValues)
    }

    override fun id(): Long {
        return id
    }

    /**
     * Treats both a null and an empty selection as nothing selected.
     */
    override fun hasSelectedValue(): Boolean {
        return !selectedValues.isNullOrEmpty()
    }

    /**
     * Adds one entry per selected value, holding that value's own id. The key is built from this
     * parameter's id and the value's position in the set's iteration order. Example: parameter id
     * 7 with selected ids 3 and 9 yields parameters[7][0]=3 and parameters[7][1]=9. The index is
     * put into the format string before formatting, and existing keys are overwritten. A null
     * selection adds nothing.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValues?.let {
            it.forEachIndexed { i, (id1, _) ->
                val key = String.format(Locale.US, "parameters[%d][$i]", this.id)
                map[key] = id1.toString()
            }
        }

    }


    override fun toString(): String {
        // A null selection yields an empty string, while an empty set still yields the name and a
        // colon.
        if (selectedValues == null) {
            return ""
        }
        // Joins the selected names as the list's text with its brackets stripped, e.g. name Color
        // with Red and Blue gives "Color: Red, Blue". Any bracket inside a name is removed too.
        val values = selectedValues.map { (_, _, valueName) -> valueName }.toString().replace("[", "").replace("]", "")
        return "$name: $values"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(kind)
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel,flags)
        }
        // The selection is written as a 0/1 presence flag, then a count and the values, so null
        // and empty stay distinct after reading back.
        if (selectedValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedValues.size)
            selectedValues.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
        parcel.writeInt(if (isDepends) 1 else 0)
        parcel.writeInt(if (hasImage) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterMultiChoiceParamVM> = Creator()

        private const val serialVersionUID = 6529683095267757692L
    }
    class Creator : Parcelable.Creator<FilterMultiChoiceParamVM> {

        override fun createFromParcel(parcel: Parcel): FilterMultiChoiceParamVM {
            // Reads fields in exactly the order writeToParcel wrote them. The non-null string
            // reads require that name, kind and hint were written non-null.
            return FilterMultiChoiceParamVM(parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { iterations ->
                        val list = mutableListOf<FilterParamValueVM>()
                        repeat(iterations) {
                            list.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Values that are equal by id, or by text when they have no id, collapse
                        // into one entry in the rebuilt set.
                        parcel.readInt().let { iterations ->
                            val list = mutableSetOf<FilterParamValueVM>()
                            repeat(iterations) {
                                list.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FilterMultiChoiceParamVM>(size)
    }

}
