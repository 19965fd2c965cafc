/*
 * Carries one set of search-filter criteria as nullable fields that can move three ways: as JSON
 * through Moshi using the @Json keys, through Java serialization, and through an Android Parcel.
 * The Parcel path is written by hand. writeToParcel emits the fields in declaration order, and
 * CREATOR.createFromParcel must read them back in that same order. Each nullable number or boolean
 * is preceded by an int presence flag, while strings rely on writeString/readString to carry null.
 * Nested parameters are delegated element by element to FilterParamEntity's own Parcel methods.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterV2Entity(
        @Json(name = "q") val q: String?,
        @Json(name = "price_to") val priceTo: Long?,
        @Json(name = "price_from") val priceFrom: Long?,
        @Json(name = "without_negotiable") val withoutNegotiable: Boolean?,
        @Json(name = "radius") val radius: Int?,
        @Json(name = "currency") val currency: String?,
        @Json(name = "location_lat") val locationLat: Double?,
        @Json(name = "location_lng") val locationLng: Double?,
        @Json(name = "sort_by") val sortBy: String?,
        @Json(name = "category_id") val categoryId: Long?,
        @Json(name = "city_id") val cityId: Long?,
        @Json(name = "banner_id") val bannerId: Long?,
        @Json(name = "suggestion_id") val suggestionId: String?,
        @Json(name = "is_payment") val isPayment: Boolean?,
        @Json(name = "parameters") val parameters: List<FilterParamEntity>?
) : Serializable, Parcelable {

    companion object {
        /**
         * A fixed value means Java deserialization compares against this constant rather than a
         * value computed from the class shape, so it must stay unchanged for old serialized data
         * to load.
         */
        private const val serialVersionUID = 3790137969329885018L;

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterV2Entity> {
            override fun createFromParcel(source: Parcel): FilterV2Entity {
                val q = source.readString()
                // A flag of 0 means null, and no value follows, so the value read is skipped. Any
                // other flag reads the value. For example, priceTo = 500 arrives as 1, 500L, and
                // null arrives as a single 0.
                val priceTo = if (source.readInt() == 0) null else source.readLong()
                val priceFrom = if (source.readInt() == 0) null else source.readLong()
                // Booleans use a second int, where any nonzero value becomes true, matching the
                // 1/0 written by writeToParcel.
                val withoutNegotiable = if (source.readInt() == 0) null else source.readInt() != 0
                val radius = if (source.readInt() == 0) null else source.readInt()
                val currency = source.readString()
                val locationLat = if (source.readInt() == 0) null else source.readDouble()
                val locationLng = if (source.readInt() == 0) null else source.readDouble()
                val sortBy = source.readString()
                val categoryId = if (source.readInt() == 0) null else source.readLong()
                val cityId = if (source.readInt() == 0) null else source.readLong()
                val bannerId = if (source.readInt() == 0) null else source.readLong()
                val suggestionId = source.readString()
                val isPayment = if (source.readInt() == 0) null else source.readInt() != 0
                // An empty list is written as flag 1 with size 0, so it comes back as an empty
                // list rather than null.
                val parameters = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    List(size) {
                        FilterParamEntity.CREATOR.createFromParcel(source)
                    }
                }
                // Every read above must follow writeToParcel's order exactly, because one
                // mismatched read shifts all the fields after it.
                return FilterV2Entity(q, priceTo, priceFrom, withoutNegotiable, radius, currency, locationLat, locationLng, sortBy, categoryId, cityId, bannerId, suggestionId, isPayment, parameters)
            }

            override fun newArray(size: Int): Array<FilterV2Entity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 declares that no file descriptors are flattened into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that createFromParcel depends on, so adding a field
     * means adding it at the same position on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(q)
        if (priceTo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(priceTo)
        }
        if (priceFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(priceFrom)
        }
        if (withoutNegotiable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The flag 1 marks presence, and the second int holds the value itself: 1 for true, 0
            // for false.
            out.writeInt(if (withoutNegotiable) 1 else 0)
        }
        if (radius == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(radius)
        }
        // Strings take no flag, because writeString already encodes null.
        out.writeString(currency)
        if (locationLat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLat)
        }
        if (locationLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLng)
        }
        out.writeString(sortBy)
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(categoryId)
        }
        if (cityId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(cityId)
        }
        if (bannerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(bannerId)
        }
        out.writeString(suggestionId)
        if (isPayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPayment) 1 else 0)
        }
        if (parameters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the elements so the reader knows how many nested entities
            // to pull.
            out.writeInt(parameters.size)
            parameters.forEach {
                // Flags are passed through unchanged to each nested entity.
                it.writeToParcel(out, flags)
            }
        }
    }
}
