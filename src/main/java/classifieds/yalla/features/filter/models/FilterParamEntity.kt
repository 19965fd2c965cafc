/*
 * Holds one filter parameter as read from JSON, with each property bound to its JSON key by @Json,
 * and lets it be passed between Android components as a Parcelable or stored through Java
 * serialization. writeToParcel and ParcelCreator.createFromParcel must stay in lockstep. Each
 * nullable non-string field is written as an int presence flag (0 for null, 1 for present)
 * followed by its value. The creator reads back in constructor-argument order, which Kotlin
 * evaluates left to right and which matches the write order. Lists are written as a flag, a size
 * and then each element, and Android finds the creator through the static CREATOR field in the
 * companion.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.data.models.CategoryDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With generateAdapter = true, Moshi looks up the class FilterParamEntityJsonAdapter in this
 * package and uses it instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class FilterParamEntity(
        @Json(name = "id") val id: Long?,
        @Json(name = "name") val name: String?,
        @Json(name = "kind") val kind: String?,
        @Json(name = "is_range") val isRange: Boolean?,
        @Json(name = "is_multi_select") val isMultiSelect: Boolean?,
        @Json(name = "type") val type: String?,
        @Json(name = "suffix") val suffix: String?,
        @Json(name = "label_from") val labelFrom: String?,
        @Json(name = "label_to") val labelTo: String?,
        @Json(name = "selected_value_to") val selectedValueTo: String?,
        @Json(name = "selected_value_from") val selectedValueFrom: String?,
        @Json(name = "values") val values: List<FilterParamValue>?,
        @Json(name = "cities") val cities: FilterCitiesParamEntity?,
        @Json(name = "is_on_feed") val onFeed: Boolean?,
        @Json(name = "feed_order_id") val feedOrderId: Int?,
        @Json(name = "tree") val categories: List<CategoryDTO?>?,
        @Json(name = "with_image") val hasImage: Boolean?
) : Parcelable, Serializable {
    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, id = 42 writes the ints 1 and then the long 42, while null writes only 0,
        // so the reader must not read a long after a 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        // Parcel.writeString stores null by itself, so strings get no separate presence flag and
        // are read back with a single readString.
        out.writeString(name)
        out.writeString(kind)
        // A Boolean costs two ints: isRange = false writes 1 (present) then 0, true writes 1 then
        // 1, and null writes a lone 0.
        if (isRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRange) 1 else 0)
        }
        if (isMultiSelect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMultiSelect) 1 else 0)
        }
        out.writeString(type)
        out.writeString(suffix)
        out.writeString(labelFrom)
        out.writeString(labelTo)
        out.writeString(selectedValueTo)
        out.writeString(selectedValueFrom)
        // An empty list writes 1 then a size of 0 and reads back as an empty list, not as null.
        if (values == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(values.size)
            for (valuesValue in values) {
                // Delegates to FilterParamValue's own parcel format, which the creator reads back
                // with FilterParamValue.CREATOR at the same position.
                valuesValue.writeToParcel(out, flags)
            }
        }
        if (cities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cities.writeToParcel(out, flags)
        }
        if (onFeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (onFeed) 1 else 0)
        }
        if (feedOrderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(feedOrderId)
        }
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories.size)
            for (categoriesValue in categories) {
                // Each category goes through Java serialization rather than a parcel layout, so it
                // is read back with readSerializable and a cast.
                out.writeSerializable(categoriesValue)
            }
        }
        if (hasImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasImage) 1 else 0)
        }
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, so reordering a write or a
     * constructor parameter corrupts every later field.
     */
    class ParcelCreator : Parcelable.Creator<FilterParamEntity> {
        override fun createFromParcel(parcel: Parcel): FilterParamEntity {
            return FilterParamEntity(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero int maps to true, matching the 1/0 written for the flag's
                        // value.
                        parcel.readInt() != 0
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val _size = parcel.readInt()
                        // The list is created with the stored size as its capacity, and exactly
                        // that many elements are then read from the parcel.
                        val _list = ArrayList<FilterParamValue>(_size)
                        run {
                            var _i = 0
                            while (_i < _size) {
                                _list.add(FilterParamValue.CREATOR.createFromParcel(parcel))
                                _i++
                            }
                        }
                        _list
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        FilterCitiesParamEntity.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val _size = parcel.readInt()
                        val _list = ArrayList<CategoryDTO?>(_size)
                        run {
                            var _i = 0
                            while (_i < _size) {
                                // The element is cast to the nullable type because the list's
                                // element type allows null entries.
                                _list.add(parcel.readSerializable() as CategoryDTO?)
                                _i++
                            }
                        }
                        _list
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    })
        }

        /**
         * Android calls this to allocate arrays of this type, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<FilterParamEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterParamEntity> = ParcelCreator()
        /**
         * A fixed serialVersionUID stops Java serialization from computing one from the class
         * shape; changing it makes previously serialized instances unreadable.
         */
        private const val serialVersionUID = 3790137969329885018L
    }
}
