/*
 * Holds a dropdown filter parameter with at most one picked value, and carries it between Android
 * components through a Parcel or Java serialization. writeToParcel and CREATOR.createFromParcel
 * mirror each other, with a 0/1 flag placed before the optional selected value, so the two must
 * change together. toString gives a "name: value" label or an empty string, and addToQuery writes
 * a single parameters[id] entry.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale

data class FilterDropdownSingleChoiceParamModel(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueModel>,
    override val selectedValue: FilterParamValueModel? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val hasImage: Boolean = false
) : FilterSingleChoiceParam, Serializable {

    companion object {
        /**
         * Fixes the Java serialization version, so changing it stops earlier serialized forms from
         * being read back.
         */
        private const val serialVersionUID = 6529683094267757692L

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDropdownSingleChoiceParamModel> {
            // Reads fields in the same order writeToParcel writes them. A value count comes before
            // the list, and a flag comes before the optional selection. The !! on name, kind and
            // hint makes a null in those positions throw.
            override fun createFromParcel(source: Parcel) = FilterDropdownSingleChoiceParamModel(
                id = source.readLong(),
                name = source.readString()!!,
                kind = source.readString()!!,
                values = ArrayList<FilterParamValueModel>().apply {
                    repeat(source.readInt()) {
                        add(FilterParamValueModel.CREATOR.createFromParcel(source))
                    }
                },
                selectedValue = if (source.readInt() == 0) null else FilterParamValueModel.CREATOR
                    .createFromParcel(source),
                onFeed = source.readInt() != 0,
                isRequired = source.readInt() != 0,
                hint = source.readString()!!,
                isDepends = source.readInt() != 0,
                hasImage = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<FilterDropdownSingleChoiceParamModel?> = Array(size) { null }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(kind)
        writeInt(values.size)
        values.forEach { it.writeToParcel(this, flags) }
        // Writes 0 alone for no selection. Otherwise it writes 1 and then the value, which matches
        // the readInt check in createFromParcel.
        if (selectedValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            selectedValue.writeToParcel(this, flags)
        }
        writeInt((if (onFeed) 1 else 0))
        writeInt((if (isRequired) 1 else 0))
        writeString(hint)
        writeInt((if (isDepends) 1 else 0))
        writeInt((if (hasImage) 1 else 0))
    }

    override fun toString(): String {
        var sb = ""
        // For example, name "Size" with the selected value "M" gives "Size: M". With no selection
        // the result is an empty string.
        if (selectedValue != null) {
            sb = "$name: ${selectedValue.name}"
        }
        return sb
    }

    override fun id() = id

    override fun hasSelectedValue() = selectedValue != null

    /**
     * For example, id 7 with selected value id 12 puts parameters[7]=12. Nothing is added when
     * unselected or when the selected value has no id.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValue?.id?.let {
            map[String.format(Locale.US, "parameters[%d]", id)] = it.toString()
        }
    }
}
