/*
 * Holds one set of search filter criteria, with every field nullable so that an unset criterion
 * stays null, and maps each field to a snake_case JSON key through its Moshi annotation. The class
 * is both Serializable and Parcelable. writeToParcel and ParcelCreator.createFromParcel form a
 * matched pair that must read and write fields in the same declaration order. Nullable numbers and
 * booleans are prefixed with an int presence flag, and the parameter list is written as a flag, a
 * size and then each element's own parcel record.
 */
package classifieds.yalla.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterDTO(
    @Json(name = "q")
    val q: String?,
    @Json(name = "price_to")
    val priceTo: Long?,
    @Json(name = "price_from")
    val priceFrom: Long?,
    @Json(name = "without_negotiable")
    val withoutNegotiable: Boolean?,
    @Json(name = "radius")
    val radius: Int?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "location_lat")
    val locationLat: Double?,
    @Json(name = "location_lng")
    val locationLng: Double?,
    @Json(name = "sort_by")
    val sortBy: String?,
    @Json(name = "category_id")
    val categoryId: Long?,
    @Json(name = "city_id")
    val cityId: Long?,
    @Json(name = "banner_id")
    val bannerId: Long?,
    @Json(name = "suggestion_id")
    val suggestionId: String?,
    @Json(name = "is_payment")
    val isPayment: Boolean?,
    @Json(name = "parameters")
    val parameters: List<FilterParamDTO>?
) : Serializable, Parcelable {
    /**
     * Returns 0, so no special contents flags are reported for this parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Strings go straight to writeString, which handles null itself, while every boxed primitive
     * gets a presence flag first. For example, priceTo = 500 writes int 1 then long 500, and a
     * null priceTo writes only int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(q)
        if (priceTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(priceTo)
        }
        if (priceFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(priceFrom)
        }
        // A Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and null writes
        // just 0.
        if (withoutNegotiable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (withoutNegotiable) 1 else 0)
        }
        if (radius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(radius)
        }
        dest.writeString(currency)
        if (locationLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(locationLat)
        }
        if (locationLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(locationLng)
        }
        dest.writeString(sortBy)
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId)
        }
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cityId)
        }
        if (bannerId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bannerId)
        }
        dest.writeString(suggestionId)
        if (isPayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPayment) 1 else 0)
        }
        // A null list writes 0. An empty list writes 1 then 0 with no elements. Two parameters
        // write 1, 2 and then two element records, each written with the same flags passed in
        // here.
        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parameters.size)
            for ((_, it) in parameters.withIndex()) {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        /**
         * Fixes the Java serialization identity: changing it makes previously serialized instances
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = 3790137969329885018L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterDTO> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FilterDTO> {
        /**
         * Reads mirror writeToParcel exactly. Reading one field out of order or skipping a flag
         * shifts every later read, which corrupts values or throws.
         */
        override fun createFromParcel(parcel: Parcel): FilterDTO {
            val s: String?
            s = parcel.readString()
            val l: Long?
            l = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val l1: Long?
            l1 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val b1: Boolean?
            b1 = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero int reads back as true, which matches the 1/0 written for Booleans.
                parcel.readInt() != 0
            }
            val integer: Int?
            integer = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val s1: String?
            s1 = parcel.readString()
            val d: Double?
            d = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val d1: Double?
            d1 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val s2: String?
            s2 = parcel.readString()
            val l2: Long?
            l2 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val l3: Long?
            l3 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val l4: Long?
            l4 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val s3: String?
            s3 = parcel.readString()
            val b2: Boolean?
            b2 = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val list: ArrayList<FilterParamDTO>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // The size is read before any element so the ArrayList can be allocated at its
                // final capacity; each element is then decoded by FilterParamDTO.CREATOR from the
                // same parcel position.
                val listSize = parcel.readInt()
                list = ArrayList<FilterParamDTO>(listSize)
                for (i in 0 until listSize) {
                    list.add(FilterParamDTO.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional, so they must follow constructor order: l is priceTo, l1 is
            // priceFrom, integer is radius, d/d1 are lat/lng, l2/l3/l4 are category, city and
            // banner ids, s3 is suggestionId and b2 is isPayment.
            return FilterDTO(s, l, l1, b1, integer, s1, d, d1, s2, l2, l3, l4, s3, b2, list)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FilterDTO?> = arrayOfNulls(size)
    }
}
