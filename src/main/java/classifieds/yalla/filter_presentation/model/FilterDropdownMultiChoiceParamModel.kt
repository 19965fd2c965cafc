/*
 * Holds a dropdown filter parameter where several values can be picked, and carries it between
 * Android components through a Parcel or Java serialization. writeToParcel and
 * CREATOR.createFromParcel mirror each other field for field, so any change to one must be matched
 * in the other in the same position. toString builds a "name: values" label only when something is
 * selected, and addToQuery turns the selection into indexed query entries.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale

/**
 * A null selectedValues and an empty set both count as nothing selected in hasSelectedValue,
 * toString and addToQuery. The hint defaults to the name when none is passed.
 */
data class FilterDropdownMultiChoiceParamModel(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueModel>,
    override val selectedValues: Set<FilterParamValueModel>? = null,
    val valueForUi: String? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val hasImage: Boolean = false
) : FilterDropdownParam, FilterMultiChoiceParam, Serializable {

    companion object {
        /**
         * Fixes the Java serialization version, so changing it stops earlier serialized forms from
         * being read back.
         */
        private const val serialVersionUID = 6529685098267757692L

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDropdownMultiChoiceParamModel> {
            // Reads fields in the exact order writeToParcel writes them, with a count before each
            // list. The !! on name, kind and hint makes a null string in those positions throw
            // instead of building a model.
            override fun createFromParcel(source: Parcel): FilterDropdownMultiChoiceParamModel =
                FilterDropdownMultiChoiceParamModel(
                    id = source.readLong(),
                    name = source.readString()!!,
                    kind = source.readString()!!,
                    values = ArrayList<FilterParamValueModel>()
                        .apply { repeat(source.readInt()) { add(FilterParamValueModel.CREATOR.createFromParcel(source)) } },
                    selectedValues = if (source.readInt() == 0) null else {
                        // A LinkedHashSet keeps the values in the order they were written, so
                        // addToQuery indexes stay the same after a round trip.
                        LinkedHashSet<FilterParamValueModel>().apply {
                            repeat(source.readInt()) { add(FilterParamValueModel.CREATOR.createFromParcel(source)) }
                        }
                    },
                    valueForUi = source.readString(),
                    onFeed = source.readInt() != 0,
                    isRequired = source.readInt() != 0,
                    hint = source.readString()!!,
                    isDepends = source.readInt() != 0,
                    hasImage = source.readInt() != 0
                )

            override fun newArray(size: Int): Array<FilterDropdownMultiChoiceParamModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(kind)
        writeInt(values.size)
        values.forEach { it.writeToParcel(this, flags) }
        // The 0/1 presence flag lets a null set come back as null, distinct from an empty set,
        // which is written as 1 followed by a count of 0.
        if (selectedValues == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(selectedValues.size)
            selectedValues.forEach { it.writeToParcel(this, flags) }
        }
        writeString(valueForUi)
        writeInt((if (onFeed) 1 else 0))
        writeInt((if (isRequired) 1 else 0))
        writeString(hint)
        writeInt((if (isDepends) 1 else 0))
        writeInt((if (hasImage) 1 else 0))
    }

    override fun toString(): String {
        var sb = ""
        // For example, name "Color" with selected names Red and Blue gives "Color: Red, Blue",
        // because the brackets of the list's text are stripped. With nothing selected the result
        // is an empty string.
        if (!selectedValues.isNullOrEmpty()) {
            sb = "$name: ${selectedValues
                .map { it.name }
                .toString()
                .replace("[", "")
                .replace("]", "")}"
        }
        return sb
    }

    override fun id() = id

    override fun hasSelectedValue() = !(selectedValues.isNullOrEmpty())

    override fun addToQuery(map: HashMap<String, String>) {
        // The position in the set fills the second index and the parameter id the first. For
        // example, id 7 with value ids 3 and 5 puts parameters[7][0]=3 and parameters[7][1]=5.
        // Locale.US keeps the digits of %d in ASCII form on any device locale.
        selectedValues?.forEachIndexed { index, item ->
            map[String.format(Locale.US, "parameters[%d][$index]", id)] = item.id.toString()
        }
    }
}
