/*
 * Filter is an immutable set of listing search criteria that is turned into request query
 * parameters by toQueryMap and passed between Android components either as a Parcelable or through
 * Java serialization. Its predicate methods report which groups of criteria are set, and each one
 * checks its own subset of fields. The parcel format is positional: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, and each nullable
 * field is preceded by an int presence flag. Adding or reordering a field means changing both
 * methods together.
 */
package classifieds.yalla.features.filter

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.models.Param
import classifieds.yalla.shared.presentation.model.MapBox
import java.io.Serializable

data class Filter(
    val q: String? = null,
    val categoriesTree: List<CategoryIdModel>? = null,
    val currency: String? = null,
    val priceFrom: Long? = null,
    val priceTo: Long? = null,
    val withoutNegotiable: Boolean? = null,
    val locationName: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val sortBy: String? = null,
    val radius: Int = 0,
    val adId: String? = null,
    val geohash: String? = null,
    val mapBox: MapBox? = null,
    val generalParams: List<Param> = emptyList(),
    val cityId: Long? = null,
    val bannerId: Long? = null,
    val suggestionId: String? = null,
    val statusId: Int? = null,
    val statusIdsNot: List<Int>? = null,
    val isPayment: Boolean? = null
) : Parcelable, Serializable {

    /**
     * Uses the last entry of categoriesTree, and falls back to the default category id when the
     * tree is null or empty.
     */
    val categoryId: CategoryIdModel
        get() = categoriesTree?.lastOrNull() ?: CategoryModel.defaultCategoryId()

    companion object {
        // @JvmField exposes CREATOR as a static field, because the Android Parcelable framework
        // looks it up by that name through reflection.
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
            // Null entries read from the parcel are kept as they are
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Filter {
                // Each nullable field is read as an int flag, where 0 means null, and the value
                // follows only when the flag is nonzero. For example, a null priceFrom takes one
                // int in the parcel and no long.
                return Filter(
                    q = parcel.readString(),
                    categoriesTree = if (parcel.readInt() == 0)
                        null
                    else
                        mutableListOf<CategoryIdModel>().apply {
                            // The element count comes after the presence flag, and each element is
                            // read inline by CategoryIdModel's own creator.
                            repeat(parcel.readInt()) {
                                add(CategoryIdModel.CREATOR.createFromParcel(parcel))
                            }
                        },
                    currency = parcel.readString(),
                    priceFrom = if (parcel.readInt() == 0) null else parcel.readLong(),
                    priceTo = if (parcel.readInt() == 0) null else parcel.readLong(),
                    withoutNegotiable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    locationName = parcel.readString(),
                    lat = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    lng = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    sortBy = parcel.readString(),
                    radius = parcel.readInt(),
                    adId = parcel.readString(),
                    geohash = parcel.readString(),
                    mapBox = if (parcel.readInt() == 0)
                        null
                    else
                        MapBox.CREATOR.createFromParcel(parcel),
                    generalParams = mutableListOf<Param?>().apply {
                        // The list has no presence flag because the property is never null, so an
                        // empty list is just a count of 0. The entries are read with Filter's
                        // class loader.
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(Filter::class.java.classLoader))
                        }
                    } as List<Param>,
                    cityId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    bannerId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    suggestionId = parcel.readString(),
                    statusId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    statusIdsNot = if (parcel.readInt() == 0)
                        null
                    else
                        mutableListOf<Int>().apply {
                            repeat(parcel.readInt()) {
                                add(parcel.readInt())
                            }
                        },
                    isPayment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }

        // This is a fixed id for Java serialization, and changing it makes previously serialized
        // Filter instances fail to deserialize.
        private const val serialVersionUID = -4715985183065433123L
    }

    /**
     * A lat or lng of 0.0 counts as unset here. The fields withoutNegotiable, locationName, adId,
     * geohash, mapBox, bannerId and isPayment are not checked, so a filter that has only a geohash
     * still reports empty.
     */
    fun isEmpty(): Boolean {
        return (q.isNullOrEmpty()) && categoriesTree.isNullOrEmpty() && priceFrom == null
                && priceTo == null && currency == null && (lat == null || lat == 0.0)
                && (lng == null || lng == 0.0) && radius == 0
                && sortBy == null && cityId == null && statusId == null
                && statusIdsNot == null && suggestionId == null && generalParams.isEmpty()
    }

    fun hasLocation(): Boolean {
        return hasLocation(lat, lng)
    }

    /**
     * Both coordinates must be non-null and nonzero, so (0.0, 10.0) returns false.
     */
    private fun hasLocation(lat: Double?, lng: Double?): Boolean {
        return (lat != null && lat != 0.0) && (lng != null && lng != 0.0)
    }

    /**
     * Returns true as soon as either a non-empty query or a non-empty category tree is present.
     */
    fun hasQueryOrCategory(): Boolean {
        return !(q.isNullOrEmpty() && categoriesTree.isNullOrEmpty())
    }

    /**
     * Returns `true` if contains a parameter that is not query or category
     */
    fun hasAnyParameterExceptQueryAndCategory(): Boolean {
        // The fields sortBy, currency, radius, withoutNegotiable and the status fields are not
        // counted as parameters here.
        return !(priceFrom == null && priceTo == null && (lat == null || lat == 0.0)
                && (lng == null || lng == 0.0) && cityId == null && generalParams.isEmpty())
    }

    fun hasClusterOrPinFiltering(): Boolean {
        return !(geohash.isNullOrEmpty() && adId.isNullOrEmpty())
    }

    /**
     * A sortBy of "default" is treated the same as no sort. Category and location do not affect
     * the result.
     */
    fun isFeedSchemeVisible(): Boolean {
        return (q.isNullOrEmpty()) && priceFrom == null && priceTo == null
                && generalParams.isEmpty() && (sortBy == null || sortBy == "default")
    }

    fun toQueryMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        if (!q.isNullOrEmpty()) map["q"] = q
        // The default category is never sent, so a tree whose last entry has the default id adds
        // no category_id.
        categoriesTree?.lastOrNull()
            ?.takeIf { it.id != CategoryModel.defaultCategoryId().id }
            ?.let { map["category_id"] = it.id.toString() }
        if (priceFrom != null) map["price[from]"] = priceFrom.toString()
        if (priceTo != null) map["price[to]"] = priceTo.toString()
        if (withoutNegotiable != null) map["without_negotiable"] = withoutNegotiable.toString()
        if (currency != null) map["currency"] = currency
        // When cityId is set, it replaces lat, lng and radius entirely. Radius also needs both
        // coordinates to be nonzero. For example, lat 25.2 with lng 0.0 sends location[lat] only,
        // with no lng and no radius.
        if (cityId == null) {
            if (lat != null && lat != 0.0) map["location[lat]"] = lat.toString()
            if (lng != null && lng != 0.0) map["location[lng]"] = lng.toString()
            if (radius != 0 && hasLocation()) map["radius"] = radius.toString()
        } else {
            map["city_id"] = cityId.toString()
        }
        if (adId != null) map["ad_ids"] = adId
        if (geohash != null) map["geo_bounding_box[geohash]"] = geohash
        if (mapBox != null) {
            // The top-left corner takes the northeast latitude and the southwest longitude, and
            // the bottom-right corner takes the southwest latitude and the northeast longitude.
            map["geo_bounding_box[tl_lat]"] = mapBox.latLngBounds.northeast.latitude.toString()
            map["geo_bounding_box[tl_lng]"] = mapBox.latLngBounds.southwest.longitude.toString()
            map["geo_bounding_box[br_lat]"] = mapBox.latLngBounds.southwest.latitude.toString()
            map["geo_bounding_box[br_lng]"] = mapBox.latLngBounds.northeast.longitude.toString()
            map["geo_bounding_box[zoom]"] = mapBox.zoom.toString()
        }
        if (sortBy != null) map["sort_by"] = sortBy
        if (bannerId != null) map["banner_id"] = bannerId.toString()
        if (suggestionId != null) map["suggestion_id"] = suggestionId
        if (statusId != null) map["status_id"] = statusId.toString()
        // All excluded ids go into one comma-joined value under a single key, so [3, 5] becomes
        // "3,5".
        if (statusIdsNot != null) map["status_id_not[]"] = statusIdsNot.joinToString(",")
        // This key is sent as 1 or 0, while without_negotiable above is sent as "true" or "false".
        if (isPayment != null) map["is_payment"] = if (isPayment) "1" else "0"
        // The general params are applied after all fixed keys have been set.
        generalParams.forEach { param ->
            param.addToQuery(map)
        }
        return map
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
    /**
     * Writes every field in the order that createFromParcel reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(q)
        // A flag of 0 marks null, while a flag of 1 is followed by the size and then each element
        // written inline, without a type header.
        if (categoriesTree == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(categoriesTree.size)
            categoriesTree.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(currency)
        if (priceFrom == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(priceFrom)
        }
        if (priceTo == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(priceTo)
        }
        if (withoutNegotiable == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The boolean is stored as an int after its presence flag, which keeps the three
            // states null, false and true distinct.
            out.writeInt(if (withoutNegotiable) 1 else 0)
        }
        out.writeString(locationName)
        if (lat == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(lat)
        }
        if (lng == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(lng)
        }
        out.writeString(sortBy)
        // Radius is a non-null Int, so it is written directly with no presence flag.
        out.writeInt(radius)
        out.writeString(adId)
        out.writeString(geohash)
        if (mapBox == null) out.writeInt(0)
        else {
            out.writeInt(1)
            mapBox.writeToParcel(out, flags)
        }
        // The size is written with no presence flag, matching the read side. Each Param is written
        // with writeParcelable, which includes its class name so it can be read back.
        out.writeInt(generalParams.size)
        generalParams.forEach { out.writeParcelable(it, flags) }
        if (cityId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(cityId)
        }
        if (bannerId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(bannerId)
        }
        out.writeString(suggestionId)
        if (statusId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(statusId)
        }
        if (statusIdsNot == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(statusIdsNot.size)
            // The element count is written first, followed by each status id as a raw int.
            statusIdsNot.forEach { out.writeInt(it) }
        }
        // This uses the same flag-then-int encoding as withoutNegotiable, so null, false and true
        // all survive the round trip.
        if (isPayment == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isPayment) 1 else 0)
        }
    }
}
