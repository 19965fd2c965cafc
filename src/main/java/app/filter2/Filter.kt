/*
 * Holds a listing search's criteria and turns them into query-string parameters. isEmpty reports
 * whether any search criterion is set. toQueryParams builds a fresh map on each call and adds only
 * the values that are set. A city id takes the place of coordinates and radius, and generic filter
 * parameters are merged in last.
 */
package app.filter2

import app.filter3.FilterParam2
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.shared.presentation.model.MapBox

data class Filter(
    val q: String? = null,
    val categoriesTree: List<CategoryId>? = null,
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
    val generalParams: List<Any> = listOf(),
    val cityId: Long? = null,
    val bannerId: Long? = null,
    val suggestionId: String? = null,
    val statusId: Int? = null,
    val statusIdsNot: List<Int>? = null,
    val isPayment: Boolean? = null
) {

    /**
     * Zero coordinates count as unset, as in hasLocation. adId, geohash, mapBox, bannerId,
     * withoutNegotiable, isPayment and locationName are not checked, so a filter holding only
     * those counts as empty.
     */
    fun isEmpty(): Boolean =
        q.isNullOrEmpty()
                && (categoriesTree.isNullOrEmpty())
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

    // Both coordinates must be present and non-zero.
    fun hasLocation(): Boolean = lat != null && lat != 0.0 && lng != null && lng != 0.0

    fun toQueryParams(): HashMap<String, String> {
        val params = HashMap<String, String>()

        // An empty query string is dropped just like a null one.
        q?.takeIf(String::isNotEmpty)?.let { params["q"] = it }

        // only the first category of the tree is sent, and not when it is the root one
        categoriesTree?.firstOrNull()?.let { c ->
            if (c.id != Category.rootCategory.id) {
                params["category_id"] = c.id.toString()
            }
        }

        // Numbers and booleans are sent in their toString form, e.g. priceFrom 1000 gives "1000"
        // and withoutNegotiable true gives "true".
        priceFrom?.let { params["price[from]"] = it.toString() }
        priceTo?.let { params["price[to]"] = it.toString() }
        withoutNegotiable?.let { params["without_negotiable"] = it.toString() }

        currency?.let { params["currency"] = it }

        // A city id replaces coordinates and radius entirely, e.g. cityId 5 with lat 41.3 sends
        // only city_id=5.
        if (cityId == null) {
            lat?.let {
                if (it != 0.0) {
                    params["location[lat]"] = it.toString()
                }
            }
            lng?.let {
                if (it != 0.0) {
                    params["location[lng]"] = it.toString()
                }
            }
            // Radius needs both coordinates to be non-zero, so a lat alone with radius 10 sends
            // location[lat] but no radius.
            if (radius != 0 && hasLocation()) {
                params["radius"] = radius.toString()
            }
        } else {
            params["city_id"] = cityId.toString()
        }

        adId?.let { params["ad_ids"] = it }

        geohash?.let { params["geo_bounding_box[geohash]"] = it }

        // The top-left corner takes the north-east latitude and south-west longitude, and the
        // bottom-right takes the south-west latitude and north-east longitude.
        mapBox?.let {
            params["geo_bounding_box[tl_lat]"] = it.northEastLat
            params["geo_bounding_box[tl_lng]"] = it.southWestLng
            params["geo_bounding_box[br_lat]"] = it.southWestLat
            params["geo_bounding_box[br_lng]"] = it.northEastLng
            params["geo_bounding_box[zoom]"] = it.zoom.toString()
        }

        sortBy?.let { params["sort_by"] = it }

        bannerId?.let { params["banner_id"] = it.toString() }

        suggestionId?.let { params["suggestion_id"] = it }

        statusId?.let { params["status_id"] = it.toString() }
        // All excluded ids go into one comma-joined value, e.g. [3, 5] gives "3,5".
        statusIdsNot?.let { params["status_id_not[]"] = it.joinToString(",") }

        // Encoded as 1 or 0 rather than true or false.
        isPayment?.let { params["is_payment"] = if (it) "1" else "0" }

        // This runs last, so keys from these params overwrite same-named keys set above; entries
        // of other types in generalParams are skipped.
        generalParams.filterIsInstance<FilterParam2>().forEach {
            params.putAll(it.getQueryParams())
        }
        return params
    }
}
