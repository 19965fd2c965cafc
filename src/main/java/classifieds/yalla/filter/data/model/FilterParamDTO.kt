/*
 * Maps one filter parameter from a JSON response and moves it between Android components as a
 * Parcelable or through Java serialization. Moshi fills the constructor from JSON. The secondary
 * constructor and writeToParcel must walk the fields in exactly the same order, because a Parcel
 * has no field names. Nullable primitives, lists and nested objects are each preceded by an int
 * presence flag: 0 for null, 1 for present.
 */
package classifieds.yalla.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories.data.model.CategoryDTO
import classifieds.yalla.filter.data.model.params.FilterCitiesParamDTO
import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every field is nullable, so a JSON object that omits any key still parses, with that property
 * left null.
 */
@JsonClass(generateAdapter = true)
data class FilterParamDTO(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "kind")
    val kind: String?,
    @Json(name = "is_range")
    val isRange: Boolean?,
    @Json(name = "is_multi_select")
    val isMultiSelect: Boolean?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "suffix")
    val suffix: String?,
    @Json(name = "label_from")
    val labelFrom: String?,
    @Json(name = "label_to")
    val labelTo: String?,
    @Json(name = "selected_value_to")
    val selectedValueTo: String?,
    @Json(name = "selected_value_from")
    val selectedValueFrom: String?,
    @Json(name = "values")
    val values: MutableList<FilterParamValueDTO>?,

    @Json(name = "cities")
    val cities: FilterCitiesParamDTO?,

    @Json(name = "is_on_feed")
    val onFeed: Boolean?,

    //location in feed
    @Json(name = "feed_order_id")
    val feedOrderId: Int?,

    @Json(name = "tree")
    val categories: MutableList<CategoryDTO>?,

    @Json(name = "with_image")
    val hasImage: Boolean?,

    @Json(name = "min")
    val minValue: Double?,

    @Json(name = "max")
    val maxValue: Double?,

    @Json(name = "has_active_values")
    val hasActiveValues: Boolean?
) : Parcelable, Serializable {
    /**
     * Reads fields in the order writeToParcel writes them; adding, removing or reordering a field
     * on one side only shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // A flag of 1 is followed by the item count and then that many bare item payloads, so
            // an empty list comes back as an empty list, not null.
            if (readInt() == 0) null else {
                val size = readInt()
                ArrayList<FilterParamValueDTO>(size).apply { repeat(size) { add(FilterParamValueDTO.CREATOR.createFromParcel(parcel)) } }
            }
        },
        parcel.run { if (readInt() == 0) null else FilterCitiesParamDTO.CREATOR.createFromParcel(parcel) },
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.run {
            if (readInt() == 0) null else {
                val size = readInt()
                // Items are read with readParcelable and this class's loader, matching
                // writeParcelable, which stores each item's class name ahead of its data.
                ArrayList<CategoryDTO>(size).apply { repeat(size) { add(readParcelable<CategoryDTO>(FilterParamDTO::class.java.classLoader) as CategoryDTO) } }
            }
        },
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run { if (readInt() == 0) null else readDouble() },
        parcel.run { if (readInt() == 0) null else readDouble() },
        parcel.run { if (readInt() == 0) null else readInt() != 0 }
    )

    /**
     * A nullable Boolean takes two ints when set: isRange = false writes 1 then 0, while null
     * writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            // Strings need no presence flag because writeString and readString carry null
            // themselves.
            writeString(name)
            writeString(kind)
            if (isRange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isRange) 1 else 0)
            }
            if (isMultiSelect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isMultiSelect) 1 else 0)
            }
            writeString(type)
            writeString(suffix)
            writeString(labelFrom)
            writeString(labelTo)
            writeString(selectedValueTo)
            writeString(selectedValueFrom)
            if (values == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(values.size)
                // Items are written without a class header, so the reader must build them with
                // FilterParamValueDTO.CREATOR rather than readParcelable.
                values.forEach { it.writeToParcel(dest, flags) }
            }
            if (cities == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cities.writeToParcel(dest, flags)
            }
            if (onFeed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (onFeed) 1 else 0)
            }
            // An Int value of 0 can be told apart from null only because the flag int comes first.
            if (feedOrderId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(feedOrderId)
            }
            if (categories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(categories.size)
                // Unlike values, each category goes through writeParcelable, which adds its class
                // name, so both lists use different layouts and their read code cannot be swapped.
                categories.forEach { writeParcelable(it, flags) }
            }
            if (hasImage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasImage) 1 else 0)
            }
            // Doubles use the same scheme: min = 5.0 writes 1 and then 5.0.
            if (minValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(minValue)
            }
            if (maxValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(maxValue)
            }
            if (hasActiveValues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasActiveValues) 1 else 0)
            }
        }
    }

    /**
     * Returns 0 to report no special objects, such as file descriptors, in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FilterParamDTO> {
                // Delegates to the Parcel constructor, so reading stays in step with
                // writeToParcel.
                override fun createFromParcel(parcel: Parcel) = FilterParamDTO(parcel)

                override fun newArray(size: Int) = arrayOfNulls<FilterParamDTO>(size)
            }

        /**
         * Fixed so that data serialized earlier still matches; changing it makes those streams
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = 3790137969329885018
    }
}
