/*
 * Models a filter parameter where several values can be picked, and turns the picks into query
 * entries, a display label and an Android Parcel. selectedValues holds the choice, and the query,
 * check and label code all treat null as no choice. writeToParcel and ParcelCreator share one
 * field order that must stay in step.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale

data class FilterMultiChoiceParamModel(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueModel>,
    override val selectedValues: Set<FilterParamValueModel>? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val hasImage: Boolean
) : FilterDropdownParam, FilterMultiChoiceParam, Serializable {

    /**
     * Adds one entry per selected value, keyed by this parameter's id and the value's position in
     * set iteration order; for id 7 with two picks the keys are parameters[7][0] and
     * parameters[7][1]. Locale.US keeps the id in ASCII digits.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValues?.forEachIndexed { position, value ->
            map[String.format(Locale.US, "parameters[%d][$position]", id)] = value.id.toString()
        }
    }

    override fun id(): Long {
        return id
    }

    override fun hasSelectedValue(): Boolean {
        // False for both null and an empty set.
        return selectedValues?.isNotEmpty() == true
    }

    override fun toString(): String {
        // Strips the brackets from List.toString, so picks Red and Blue under Color give "Color:
        // Red, Blue"; an empty set gives "Color: " and null gives an empty string.
        return selectedValues?.let {
            val items = it.map { it.name }
            val text = items.toString().replace("[", "").replace("]", "")
            "$name: $text"
        }.orEmpty()
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the parcel format, and createFromParcel reads in the same order, so
     * adding or reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(kind)
        dest.writeInt(values.size)
        values.forEach {
            it.writeToParcel(dest,flags)
        }
        // A 1/0 flag before the set lets reading tell null apart from an empty set.
        if (selectedValues != null) {
            dest.writeInt(1)
            dest.writeInt(selectedValues.size)
            selectedValues.forEach {
                it.writeToParcel(dest,flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeInt(if (hasImage) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<FilterMultiChoiceParamModel> {
        override fun createFromParcel(source: Parcel): FilterMultiChoiceParamModel {
            return with(source) {
                FilterMultiChoiceParamModel(
                        id = readLong(),
                        name = readString(),
                        kind = readString(),
                        values = List(readInt()) {
                            FilterParamValueModel.CREATOR.createFromParcel(this)
                        },
                        selectedValues = if (readInt() == 0) null else {
                            val size = readInt()
                            // A LinkedHashSet keeps the written order, which addToQuery uses for
                            // positions.
                            LinkedHashSet<FilterParamValueModel>(size).apply{
                                repeat(size) {
                                     add(FilterParamValueModel.CREATOR.createFromParcel(this@with))
                                }
                            }
                        },
                        onFeed = if (readInt() == 0) false else true,
                        isRequired = if (readInt() == 0) false else true,
                        hint = readString(),
                        isDepends = if (readInt() == 0) false else true,
                        hasImage = if(readInt() == 0) false else true
                )
            }
        }

        override fun newArray(size: Int): Array<FilterMultiChoiceParamModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Changing this value makes earlier serialized forms fail to deserialize.
         */
        private const val serialVersionUID: Long = 6529683095267757692

        @JvmField
        val CREATOR: Parcelable.Creator<FilterMultiChoiceParamModel> = ParcelCreator()
    }
}
