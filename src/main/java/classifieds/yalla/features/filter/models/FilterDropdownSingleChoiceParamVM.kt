/*
 * Models a dropdown filter parameter with at most one chosen value, and turns that choice into a
 * query entry, a display label and an Android Parcel. A null selectedValue means no choice. The
 * parcel format writes a 0/1 presence flag for it, and writeToParcel and CREATOR.createFromParcel
 * must keep the same field order.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

data class FilterDropdownSingleChoiceParamVM(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueVM>,
    override val selectedValue: FilterParamValueVM? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val hasImage: Boolean = false
) : FilterSingleChoiceParamModel, Serializable {

    /**
     * Adds a single key with no index, e.g. parameters[42]=7 for id 42 and chosen value id 7.
     * Locale.US keeps the digits ASCII, and nothing is added when no value is chosen.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValue?.let {
            val key = String.format(Locale.US, "parameters[%d]", id)
            map[key] = it.id.toString()
        }
    }

    /**
     * Only id and selectedValue decide equality, the same two fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (other !is FilterDropdownSingleChoiceParamVM) return false
        return !(id != other.id || selectedValue != other.selectedValue)
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    override fun hashCode(): Int {
        return HashUtils.hash(id, selectedValue)
    }

    override fun id(): Long {
        return id
    }

    /**
     * Gives e.g. Size: Large, or an empty string when nothing is chosen.
     */
    override fun toString(): String {
        return selectedValue?.let { "$name: ${selectedValue.name}" } ?: ""
    }

    override fun describeContents() = 0

    /**
     * The field order here is the wire format, because createFromParcel reads the same sequence.
     * Reordering or inserting a field on only one side makes every later field read wrong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(name)
            writeString(kind)
            writeInt(values.size)
            for (v in values) {
                v.writeToParcel(out, flags)
            }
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
            writeInt(if (hasImage) 1 else 0)
        }
    }

    companion object {
        private const val serialVersionUID = 6529683094267757692L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownSingleChoiceParamVM> = object : Parcelable.Creator<FilterDropdownSingleChoiceParamVM> {
            override fun createFromParcel(parcel: Parcel): FilterDropdownSingleChoiceParamVM {
                val id = parcel.readLong()
                val name = parcel.readString()!!
                val kind = parcel.readString()!!
                // Reads as many option records as the count written before them, stopping when n
                // counts down to zero.
                var n = parcel.readInt()
                val values: MutableList<FilterParamValueVM> = ArrayList(n)
                while (n-- != 0) {
                    values.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
                }
                // The presence flag decides whether a value record follows. When it is 0, the next
                // int read is onFeed.
                val selectedValue = if (parcel.readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(parcel)
                val onFeed = parcel.readInt() != 0
                val required = parcel.readInt() != 0
                val hint = parcel.readString()!!
                val isDepends = parcel.readInt() != 0
                val hasImage = parcel.readInt() != 0
                return FilterDropdownSingleChoiceParamVM(id, name, kind, values, selectedValue, onFeed, required, hint, isDepends, hasImage)
            }

            override fun newArray(size: Int): Array<FilterDropdownSingleChoiceParamVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
