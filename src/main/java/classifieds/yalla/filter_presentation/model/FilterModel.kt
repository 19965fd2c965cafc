/*
 * FilterModel holds one set of listing search filters and is carried between screens either as a
 * Parcelable or through Java serialization. Its predicates report which groups of filters are set,
 * and some of them treat a latitude or longitude of 0.0 as unset. toQueryMap turns the fields into
 * request query parameters, and lets cityId override the coordinate and radius entries.
 * writeToParcel and FilterModelCreator.createFromParcel use one fixed field order and a 0/1
 * presence flag before each nullable value, so any change to one must be made in the other too.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.presentation_base.model.Param
import classifieds.yalla.shared.presentation.model.MapBox
import java.io.Serializable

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
         * This fixed value keeps serialized streams readable as long as the class stays
         * compatible, even when the compiler would derive a different one.
         */
        private const val serialVersionUID = -4715985183065433123L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = FilterModelCreator()

        /**
         * Both coordinates must be non-null and non-zero, so lat 41.3 with lng 0.0 counts as no
         * location.
         */
        private fun hasLocation(lat: Double?, lng: Double?): Boolean {
            return lat != null && lat != 0.0 && lng != null && lng != 0.0
        }
    }

    /**
     * The last entry in the tree is the most specific category, and a null or empty tree falls
     * back to the root category.
     */
    fun getCategoryId(): CategoryIdModel = categoriesTree?.lastOrNull() ?: CategoryModel.rootCategory()

    fun hasAnyParameter(): Boolean {
        return hasAnyParameterExceptQueryAndCategory() || !q.isNullOrEmpty()
    }

    /**
     * This check ignores currency, sortBy, radius, withoutNegotiable and the status fields, so a
     * filter that only sets a sort order returns false.
     */
    fun hasAnyParameterExceptQueryAndCategory(): Boolean {
        return priceFrom != null || priceTo != null ||
                (lat != null && lat != 0.0) ||
                (lng != null && lng != 0.0) ||
                cityId != null ||
                generalParams.isNotEmpty()
    }

    fun hasClusterOrPinFiltering(): Boolean {
        return !geohash.isNullOrEmpty() || !adId.isNullOrEmpty()
    }

    fun hasQueryOrCategory(): Boolean {
        return !q.isNullOrEmpty() || !categoriesTree.isNullOrEmpty()
    }

    /**
     * This check ignores withoutNegotiable, locationName, adId, geohash, mapBox, bannerId and
     * isPayment, so a filter with only a geohash still counts as empty.
     */
    fun isEmpty(): Boolean {
        return !hasQueryOrCategory() && priceFrom == null && priceTo == null &&
                currency == null && (lat == null || lat == 0.0) && (lng == null || lng == 0.0) &&
                radius == 0 && sortBy == null &&
                cityId == null && statusId == null && statusIdsNot == null &&
                suggestionId == null && generalParams.isEmpty()
    }

    /**
     * The params clause holds when at least one param has no selected value; with two params where
     * one is selected it is true, which differs from isFeedSchemeVisible2.
     */
    fun isFeedSchemeVisible(): Boolean {
        return q.isNullOrEmpty() && priceFrom == null && priceTo == null &&
                (generalParams.isEmpty() || !generalParams.all { it.hasSelectedValue() }) &&
                (sortBy == null || sortBy == "default" || sortBy == "newest")
    }

    /**
     * The params clause holds only when no param has a selected value, so the same two params with
     * one selected make this false.
     */
    fun isFeedSchemeVisible2(): Boolean {
        return q.isNullOrEmpty() && priceFrom == null && priceTo == null &&
                (generalParams.isEmpty() || !generalParams.any { it.hasSelectedValue() }) &&
                (sortBy == null || sortBy == "default" || sortBy == "newest")
    }

    fun hasLocation(): Boolean = hasLocation(lat, lng)

    fun toQueryMap(): HashMap<String, String> {
        val queryMap = HashMap<String, String>()
        if (!q.isNullOrEmpty()) queryMap["q"] = q
        // Only the deepest category is sent, and the root category is left out so that it does not
        // narrow the search.
        categoriesTree?.lastOrNull()?.let { category ->
            if (category.id != CategoryModel.rootCategory().id) {
                queryMap["category_id"] = category.id.toString()
            }
        }
        priceFrom?.let { queryMap["price[from]"] = it.toString() }
        priceTo?.let { queryMap["price[to]"] = it.toString() }
        withoutNegotiable?.let { queryMap["without_negotiable"] = it.toString() }
        currency?.let { queryMap["currency"] = it }

        // cityId takes precedence: when it is set, coordinates and radius are not sent at all.
        if (cityId == null) {
            // Each coordinate is added on its own, so lat 41.3 with lng 0.0 sends only
            // location[lat] and hasLocation() then keeps radius out.
            lat?.takeIf { it != 0.0 }?.let { queryMap["location[lat]"] = it.toString() }
            lng?.takeIf { it != 0.0 }?.let { queryMap["location[lng]"] = it.toString() }
            if (radius != 0 && hasLocation()) queryMap["radius"] = radius.toString()
        } else {
            queryMap["city_id"] = cityId.toString()
        }

        adId?.let { queryMap["ad_ids"] = it }
        geohash?.let { queryMap["geo_bounding_box[geohash]"] = it }
        // The top-left corner takes the north latitude and the west longitude, and the
        // bottom-right corner takes the south latitude and the east longitude.
        mapBox?.let {
            queryMap["geo_bounding_box[tl_lat]"] = it.latLngBounds.northeast.latitude.toString()
            queryMap["geo_bounding_box[tl_lng]"] = it.latLngBounds.southwest.longitude.toString()
            queryMap["geo_bounding_box[br_lat]"] = it.latLngBounds.southwest.latitude.toString()
            queryMap["geo_bounding_box[br_lng]"] = it.latLngBounds.northeast.longitude.toString()
            queryMap["geo_bounding_box[zoom]"] = it.zoom.toString()
        }
        sortBy?.let { queryMap["sort_by"] = it }
        bannerId?.let { queryMap["banner_id"] = it.toString() }
        suggestionId?.let { queryMap["suggestion_id"] = it }
        statusId?.let { queryMap["status_id"] = it.toString() }
        // The ids are sent as one comma-joined value, so [1, 2] becomes "1,2" and an empty list
        // yields an empty string.
        statusIdsNot?.let { ids -> queryMap["status_id_not[]"] = ids.joinToString(",") }
        // isPayment is encoded as 1 or 0, while withoutNegotiable above is sent as "true" or
        // "false".
        isPayment?.let { queryMap["is_payment"] = if (it) "1" else "0" }

        // Params run last and write into the same HashMap, so any key one of them uses replaces an
        // entry set above.
        generalParams.forEach { it.addToQuery(queryMap) }
        return queryMap
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(q)
        // Each nullable field is written as an int flag, 0 for null and 1 for present, followed by
        // the value when present.
        if (categoriesTree == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoriesTree.size)
            categoriesTree.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(currency)

        if (priceFrom == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(priceFrom) }
        if (priceTo == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(priceTo) }
        // A present Boolean is stored as a second int, 1 for true and 0 for false.
        if (withoutNegotiable == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(if (withoutNegotiable) 1 else 0) }
        dest.writeString(locationName)
        if (lat == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(lat) }
        if (lng == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(lng) }
        dest.writeString(sortBy)
        dest.writeInt(radius)
        dest.writeString(adId)
        dest.writeString(geohash)
        // writeParcelable writes a null marker itself, so mapBox needs no separate flag.
        dest.writeParcelable(mapBox, flags)
        // generalParams cannot be null, so only its size is written, followed by each element.
        dest.writeInt(generalParams.size)
        generalParams.forEach { dest.writeParcelable(it, flags) }

        if (cityId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(cityId) }
        if (bannerId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(bannerId) }
        dest.writeString(suggestionId)
        if (statusId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(statusId) }
        if (statusIdsNot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statusIdsNot.size)
            statusIdsNot.forEach { dest.writeInt(it) }
        }
        if (isPayment == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isPayment) 1 else 0) }
    }

    /**
     * Values are read in exactly the order writeToParcel writes them, and reading a flag or value
     * out of order shifts every later field.
     */
    class FilterModelCreator : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            val q = parcel.readString()
            val categoriesTree = if (parcel.readInt() == 0) {
                null
            } else {
                val categoriesSize = parcel.readInt()
                ArrayList<CategoryIdModel>(categoriesSize).apply {
                    repeat(categoriesSize) {
                        // The FilterModel class loader is passed so that the nested Parcelable
                        // classes can be found when they are read.
                        add(parcel.readParcelable(FilterModel::class.java.classLoader))
                    }
                }
            }
            val currency = parcel.readString()
            val priceFrom = if (parcel.readInt() == 0) null else parcel.readLong()
            val priceTo = if (parcel.readInt() == 0) null else parcel.readLong()
            val withoutNegotiable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val locationName = parcel.readString()
            val lat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val lng = if (parcel.readInt() == 0) null else parcel.readDouble()
            val sortBy = parcel.readString()
            // radius has no presence flag because it is non-null and defaults to 0.
            val radius = parcel.readInt()
            val adId = parcel.readString()
            val geohash = parcel.readString()
            val mapBox = parcel.readParcelable<MapBox>(FilterModel::class.java.classLoader)
            val paramsSize = parcel.readInt()
            val paramsList = ArrayList<Param>(paramsSize).apply {
                repeat(paramsSize) {
                    add(parcel.readParcelable(FilterModel::class.java.classLoader))
                }
            }
            val cityId = if (parcel.readInt() == 0) null else parcel.readLong()
            val bannerId = if (parcel.readInt() == 0) null else parcel.readLong()
            val suggestionId = parcel.readString()
            val statusId = if (parcel.readInt() == 0) null else parcel.readInt()
            val statusIdsNot = if (parcel.readInt() == 0) {
                null
            } else {
                val statusIdsNotSize = parcel.readInt()
                ArrayList<Int>(statusIdsNotSize).apply {
                    repeat(statusIdsNotSize) { add(parcel.readInt()) }
                }
            }
            val isPayment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The arguments are passed by position and must follow the constructor's parameter
            // order.
            return FilterModel(
                q, categoriesTree, currency, priceFrom, priceTo, withoutNegotiable, locationName,
                lat, lng, sortBy, radius, adId, geohash, mapBox, paramsList, cityId, bannerId,
                suggestionId, statusId, statusIdsNot, isPayment
            )
        }

        override fun newArray(size: Int): Array<FilterModel?> = arrayOfNulls(size)
    }
}
