/*
 * Models a dropdown filter with at most one selected value, which is written into a request query
 * map, rendered as a label, and kept across both Java serialization and Android parcelling.
 * addToQuery and toString read only selectedValue, so a model with no selection adds no query
 * entry and renders as an empty string. ParcelCreator reads the fields in exactly the order
 * writeToParcel writes them, so any field added, removed or reordered must change in both places
 * together.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * The hint defaults to the name, but isDepends and hasImage have no defaults, so every caller must
 * pass them.
 */
data class FilterSingleChoiceParamModel(override val id: Long,
                                        override val name: String,
                                        override val kind: String,
                                        override val values: List<FilterParamValueModel>,
                                        override val selectedValue: FilterParamValueModel? = null,
                                        override val onFeed: Boolean = false,
                                        override val isRequired: Boolean = false,
                                        override val hint: String = name,
                                        override val isDepends: Boolean,
                                        val hasImage: Boolean)
    : FilterDropdownParam, FilterSingleChoiceParam, Serializable {

    /**
     * Adds nothing when no value is selected or the selected value has no id. Otherwise the key holds the param id and the entry
     * holds the selected value's id, e.g. id 12 with value id 5 gives "parameters[12]" = "5".
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValue?.id?.let {
            val key = String.format(Locale.US, "parameters[%d]", id)
            map[key] = it.toString()
        }
    }

    override fun id(): Long {
        return id
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    override fun toString(): String {
        // Gives "name: valueName", e.g. "Color: Red", or an empty string when nothing is selected.
        return selectedValue?.let { "$name: ${it.name}" } ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSingleChoiceParamModel> = ParcelCreator()

        /**
         * A fixed serialVersionUID keeps Java-serialized instances readable only as long as this
         * number stays the same.
         */
        private const val serialVersionUID = 6529683094267857692L
    }

    class ParcelCreator:Parcelable.Creator<FilterSingleChoiceParamModel>{
        override fun createFromParcel(source: Parcel): FilterSingleChoiceParamModel {
            // Reads in writeToParcel's order: id, name, kind, value count and values, selection
            // marker and optional value, then onFeed, isRequired, hint, isDepends and hasImage.
            val id = source.readLong()
            // The !! throws if the parcel holds a null string here; the writer only writes these
            // non-null properties, so a matching write never triggers it.
            val name = source.readString()!!
            val kind = source.readString()!!
            val valuesLength = source.readInt()
            val values = ArrayList<FilterParamValueModel>(valuesLength)
            for (i in 0 until valuesLength) {
                values.add(FilterParamValueModel.CREATOR.createFromParcel(source))
            }
            // A 0 marker means there is no selection, so no value record follows and the next int
            // is onFeed.
            val selectedValue: FilterParamValueModel? = if (source.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(source)
            val onFeedInt = source.readInt()
            val onFeed = onFeedInt != 0
            val isRequiredInt = source.readInt()
            val isRequired = isRequiredInt != 0
            val hint = source.readString()!!
            val isDependsInt = source.readInt()
            val isDepends = isDependsInt != 0
            val hasImageInt = source.readInt()
            val hasImage = hasImageInt != 0

            return FilterSingleChoiceParamModel(id, name, kind, values, selectedValue, onFeed, isRequired, hint, isDepends, hasImage)

        }

        override fun newArray(size: Int): Array<out FilterSingleChoiceParamModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(kind)
        dest.writeInt(values.size)
        for (item in values) {
            item.writeToParcel(dest, flags)
        }
        // An int marker precedes the optional value so the reader knows whether a value record
        // follows; 1 means it does.
        if (selectedValue == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any non-zero
        // int as true.
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeInt(if (hasImage) 1 else 0)
    }


}
