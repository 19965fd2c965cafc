/*
 * Holds a listing search filter as an immutable value that can be turned into request query
 * parameters, checked for which kinds of filtering are active, and passed between Android
 * components by Parcel or Java serialization. toQueryMap reads each field and adds a key only when
 * that value is set, while the predicate members report emptiness, location, clustering and query
 * state. writeToParcel and ParcelCreator.createFromParcel must handle the fields in exactly the
 * same order with the same presence markers, so a new field needs matching edits in both.
 */
package classifieds.yalla.features.filter

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.models.Param
import classifieds.yalla.shared.presentation.model.MapBox
import java.io.Serializable

/**
 * Every field defaults to unset, so FilterModel() with no arguments is a filter for which isEmpty
 * is true.
 */
data class FilterModel(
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

    companion object {
        /**
         * A fixed version keeps instances serialized earlier readable; changing it makes them fail
         * to deserialize.
         */
        private const val serialVersionUID = -4715985183065433123L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = ParcelCreator()
    }

    /**
     * The last element of the tree is taken as the selected category; a null or empty tree falls
     * back to the default category id.
     */
    val categoryId: CategoryIdModel
        get() = categoriesTree?.lastOrNull() ?: CategoryModel.defaultCategoryId()

    /**
     * A coordinate of exactly 0.0 counts as absent, so both values must be non-null and nonzero.
     */
    private fun hasLocation(lat: Double?, lng: Double?): Boolean {
        return lat != null && lat != 0.0 && lng != null && lng != 0.0
    }

    fun hasLocation(): Boolean {
        return hasLocation(lat, lng)
    }

    /**
     * Unlike hasLocation, one nonzero coordinate is enough: lat=5.0 with lng=null gives true here
     * but false from hasLocation. Currency, sortBy, radius and the status fields are not counted.
     */
    fun hasAnyParameterExceptQueryAndCategory(): Boolean {
        return priceFrom != null ||
                priceTo != null ||
                lat != null && lat != 0.0 ||
                lng != null && lng != 0.0 ||
                cityId != null ||
                generalParams.isNotEmpty()
    }

    /**
     * A non-empty geohash or adId means results are narrowed to a map cluster or a single pin.
     */
    fun hasClusterOrPinFiltering(): Boolean {
        return !geohash.isNullOrEmpty() || !adId.isNullOrEmpty()
    }

    /**
     * True when either the text query or the category tree is non-empty.
     */
    fun hasQueryOrCategory(): Boolean {
        return !(q.isNullOrEmpty() && categoriesTree.isNullOrEmpty())
    }

    /**
     * withoutNegotiable, locationName, adId, geohash, mapBox, bannerId and isPayment are not
     * checked, so a filter holding only those still reports empty.
     */
    val isEmpty: Boolean
        get() = (q.isNullOrEmpty() && categoriesTree.isNullOrEmpty())
                && priceFrom == null
                && priceTo == null
                && currency == null
                && (lat == null || lat == 0.0)
                && (lng == null || lng == 0.0)
                && radius == 0
                && sortBy == null
                && cityId == null
                && statusId == null
                && statusIdsNot == null
                && suggestionId == null
                && generalParams.isEmpty()

    /**
     * Category and location do not affect this; only the query, the price bounds, general params
     * and a sortBy other than null or "default" hide the scheme.
     */
    val isFeedSchemeVisible: Boolean
        get() = (q.isNullOrEmpty() && priceFrom == null && priceTo == null)
                && generalParams.isEmpty()
                && (sortBy == null || sortBy == "default")

    /**
     * Absent values are skipped rather than sent empty, so the map holds only the keys for fields
     * that are set.
     */
    fun toQueryMap(): HashMap<String, String> {
        val queryMap: HashMap<String, String> = HashMap()

        val q = q
        if (!q.isNullOrEmpty()) {
            queryMap["q"] = q
        }

        // Only the leaf category is sent, and it is left out when it equals the default category
        // id.
        categoriesTree?.lastOrNull()?.takeIf { it.id != CategoryModel.defaultCategoryId().id }?.let { category ->
            queryMap["category_id"] = category.id.toString()
        }

        if (priceFrom != null) {
            queryMap["price[from]"] = priceFrom.toString()
        }

        if (priceTo != null) {
            queryMap["price[to]"] = priceTo.toString()
        }

        if (withoutNegotiable != null) {
            queryMap["without_negotiable"] = withoutNegotiable.toString()
        }

        if (currency != null) {
            queryMap["currency"] = currency
        }

        // A city takes precedence over coordinates: cityId=7 with lat=1.0 yields city_id=7 and no
        // location or radius keys.
        if (cityId == null) {
            if (lat != null && lat != 0.0) {
                queryMap["location[lat]"] = lat.toString()
            }

            if (lng != null && lng != 0.0) {
                queryMap["location[lng]"] = lng.toString()
            }
            // Radius needs both coordinates nonzero: lat=1.0, lng=0.0, radius=10 sends
            // location[lat] but no radius.
            if (radius != 0 && hasLocation()) {
                queryMap["radius"] = radius.toString()
            }
        } else {
            queryMap["city_id"] = cityId.toString()
        }

        if (adId != null) {
            queryMap["ad_ids"] = adId
        }

        if (geohash != null) {
            queryMap["geo_bounding_box[geohash]"] = geohash
        }

        if (mapBox != null) {
            // The bounds are rewritten as corners: the top-left takes its latitude from northeast
            // and its longitude from southwest, and the bottom-right the reverse.
            queryMap["geo_bounding_box[tl_lat]"] = mapBox.latLngBounds.northeast.latitude.toString()
            queryMap["geo_bounding_box[tl_lng]"] = mapBox.latLngBounds.southwest.longitude.toString()
            queryMap["geo_bounding_box[br_lat]"] = mapBox.latLngBounds.southwest.latitude.toString()
            queryMap["geo_bounding_box[br_lng]"] = mapBox.latLngBounds.northeast.longitude.toString()
            queryMap["geo_bounding_box[zoom]"] = mapBox.zoom.toString()
        }

        if (sortBy != null) {
            queryMap["sort_by"] = sortBy
        }

        if (bannerId != null) {
            queryMap["banner_id"] = bannerId.toString()
        }

        if (suggestionId != null) {
            queryMap["suggestion_id"] = suggestionId
        }

        if (statusId != null) {
            queryMap["status_id"] = statusId.toString()
        }

        if (statusIdsNot != null) {
            // The whole list goes out as one comma-joined value under the array-style key, so [3,
            // 5] becomes "3,5".
            queryMap["status_id_not[]"] = statusIdsNot.joinToString(",")
        }

        if (isPayment != null) {
            // Sent as 1 or 0, unlike without_negotiable, which is sent as true or false.
            queryMap["is_payment"] = (if (isPayment) 1 else 0).toString()
        }

        // Each Param adds its own entries to the same map after all the fixed keys are in place.
        generalParams.forEach { it.addToQuery(queryMap) }

        return queryMap
    }

    override fun describeContents(): Int {
        return 0;
    }

    // Nullable values are preceded by a marker int: 0 for null, 1 for present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so strings need no presence marker.
        out.writeString(q)
        if (categoriesTree == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many category entries to
            // rebuild.
            out.writeInt(categoriesTree.size)
            categoriesTree.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(currency)
        if (priceFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(priceFrom)
        }
        if (priceTo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(priceTo)
        }
        if (withoutNegotiable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Inside the present branch the boolean itself is stored as an int, 1 or 0.
            out.writeInt(if (withoutNegotiable) 1 else 0)
        }
        out.writeString(locationName)
        if (lat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lat)
        }
        if (lng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lng)
        }
        out.writeString(sortBy)
        // radius is non-nullable, so it is written without a marker.
        out.writeInt(radius)
        out.writeString(adId)
        out.writeString(geohash)
        // writeParcelable writes the class name along with the object and handles null, so mapBox
        // needs no separate marker.
        out.writeParcelable(mapBox, flags)
        // The count goes first, then each param through writeParcelable, so readParcelable can
        // recreate every element from its recorded class.
        out.writeInt(generalParams.size)
        generalParams.forEach { out.writeParcelable(it, flags) }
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
        if (statusId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusId)
        }
        if (statusIdsNot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusIdsNot.size)
            statusIdsNot.forEach { out.writeInt(it) }
        }
        if (isPayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPayment) 1 else 0)
        }
    }

    /**
     * Reads in the exact order writeToParcel writes; one missing or extra read shifts every value
     * after it.
     */
    class ParcelCreator : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            val q: String? = parcel.readString()
            // Elements are read straight through CategoryIdModel.CREATOR without a class name,
            // matching the direct writeToParcel calls on the writing side.
            val categoriesTree: ArrayList<CategoryIdModel>? = (if (parcel.readInt() == 0) null else {
                val dest = ArrayList<CategoryIdModel>()
                repeat(parcel.readInt()) {
                    dest.add(CategoryIdModel.CREATOR.createFromParcel(parcel))
                }
                dest
            })
            val currency: String? = parcel.readString()
            val priceFrom: Long? = (if (parcel.readInt() == 0) null else parcel.readLong())
            val priceTo: Long? = (if (parcel.readInt() == 0) null else parcel.readLong())
            // Reads the marker, then the value; any nonzero int becomes true.
            val withoutNegotiable: Boolean? = (if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            val locationName: String? = parcel.readString()
            val lat: Double? = (if (parcel.readInt() == 0) null else parcel.readDouble())
            val lng: Double? = (if (parcel.readInt() == 0) null else parcel.readDouble())
            val sortBy: String? = parcel.readString()
            val radius: Int = parcel.readInt()
            val adId: String? = parcel.readString()
            val geohash: String? = parcel.readString()
            // The class loader of FilterModel is passed so that the app's own Parcelable classes
            // can be resolved.
            val mapBox: MapBox? = parcel.readParcelable(FilterModel::class.java.classLoader)
            // The list is typed nullable because readParcelable returns a nullable value.
            val generalParams: ArrayList<Param?> = ArrayList()
            repeat(parcel.readInt()) {
                generalParams.add(parcel.readParcelable(FilterModel::class.java.classLoader))
            }
            val cityId: Long? = (if (parcel.readInt() == 0) null else parcel.readLong())
            val bannerId: Long? = (if (parcel.readInt() == 0) null else parcel.readLong())
            val suggestionId: String? = parcel.readString()
            val statusId: Int? = (if (parcel.readInt() == 0) null else parcel.readInt())
            val statusIdsNot: ArrayList<Int>? = if (parcel.readInt() == 0) null else {
                ArrayList<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            }
            val isPayment: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // The cast only changes the static type of generalParams; the elements themselves are
            // not checked.
            @Suppress("UNCHECKED_CAST")
            return FilterModel(q, categoriesTree, currency, priceFrom, priceTo, withoutNegotiable,
                locationName, lat, lng, sortBy, radius, adId, geohash, mapBox, generalParams as List<Param>,
                cityId, bannerId, suggestionId, statusId, statusIdsNot, isPayment)

        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
