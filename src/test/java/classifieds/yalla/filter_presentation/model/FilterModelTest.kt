/*
 * Tests FilterModel.toQueryMap, which flattens a filter into string pairs for the search query.
 * Only fields that are set add keys: an empty q, missing coordinates and unchosen params add
 * nothing. Category, location, price, sort, status, payment, map box and each chosen parameter map
 * to their own keys. Some fields suppress others; for example, a city id replaces coordinates and
 * radius.
 */
package classifieds.yalla.filter_presentation.model

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.presentation.model.MapBox
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the feed and search results turn the filter into the query of v3/ads/search (first page). */
class FilterModelTest {

    @Test
    fun onlyTheDeepestNonRootCategoryIsSentAndACityReplacesCoordinatesAndRadius() {
        val phones = FilterModel(q = "", categoriesTree = listOf(CategoryIdModel(1), CategoryIdModel(5), CategoryIdModel(77)))
        // From the tree 1 > 5 > 77, only the last id, 77, is sent, and the empty q adds no key.
        assertEquals(mapOf("category_id" to "77"), phones.toQueryMap())
        // A tree holding only the root sends no category at all.
        assertEquals(emptyMap<String, String>(), FilterModel(categoriesTree = listOf(CategoryIdModel(1))).toQueryMap())

        val near = FilterModel(lat = 42.87, lng = 74.59, radius = 10)
        assertEquals(mapOf("location[lat]" to "42.87", "location[lng]" to "74.59", "radius" to "10"), near.toQueryMap())
        // a zero longitude is absent: it is not sent, and without both coordinates no radius either
        assertEquals(mapOf("location[lat]" to "42.87"), near.copy(lng = 0.0).toQueryMap())
        // Setting cityId 103184 drops lat, lng and radius entirely.
        assertEquals(mapOf("city_id" to "103184"), near.copy(cityId = 103184L).toQueryMap())
    }

    @Test
    fun valuesAreEncodedTheWayTheServerReadsThem() {
        // The bounds run from south-west (40, 70) to north-east (43, 75), at zoom 11.
        val box = MapBox(
            LatLngBounds(LatLng(40.0, 70.0), LatLng(43.0, 75.0)), 11f, LatLng(41.5, 72.5), false,
        )
        val filter = FilterModel(
            q = "iphone", priceFrom = 100, priceTo = 900, currency = "KGS", withoutNegotiable = true,
            sortBy = "newest", statusIdsNot = listOf(3, 5), isPayment = false, mapBox = box,
        )
        // Numbers become their toString forms (100, 43.0, and zoom 11f as 11.0), the status list
        // is comma-joined, and the booleans differ by key: without_negotiable is "true", while
        // is_payment is "0" or "1".
        assertEquals(
            mapOf(
                "q" to "iphone", "price[from]" to "100", "price[to]" to "900", "currency" to "KGS",
                "without_negotiable" to "true", "sort_by" to "newest", "status_id_not[]" to "3,5",
                "is_payment" to "0",
                // top-left is (north, west), bottom-right is (south, east)
                "geo_bounding_box[tl_lat]" to "43.0", "geo_bounding_box[tl_lng]" to "70.0",
                "geo_bounding_box[br_lat]" to "40.0", "geo_bounding_box[br_lng]" to "75.0",
                "geo_bounding_box[zoom]" to "11.0",
            ),
            filter.toQueryMap(),
        )
        assertEquals("1", FilterModel(isPayment = true).toQueryMap()["is_payment"])
    }

    @Test
    fun chosenParamsAddTheirOwnParametersKeys() {
        val red = FilterParamValueModel(11, "red", "Red", false)
        val blue = FilterParamValueModel(12, "blue", "Blue", false)
        // The index follows the set's insertion order, blue then red, not the values list or the
        // ids.
        val colour = FilterDropdownMultiChoiceParamModel(
            id = 7, name = "Colour", kind = "dropdown", values = listOf(red, blue),
            selectedValues = linkedSetOf(blue, red), isDepends = false,
        )
        val year = FilterFromToInputParamModel(
            id = 42, name = "Year", kind = "input", type = "range", labelFrom = "from", labelTo = "to",
            isDepends = false, queryFrom = "2010",
        )
        val model = FilterInputParamModel(id = 9, name = "Model", kind = "input", type = "text", query = "A5", isDepends = false)
        val empty = FilterInputParamModel(id = 10, name = "VIN", kind = "input", type = "text", isDepends = false)

        // Multi-choice values get [n] indexes, the range sends only its [from] side since only
        // queryFrom is set, the text input uses its bare id, and the VIN input without a query
        // adds nothing.
        assertEquals(
            mapOf(
                "parameters[7][0]" to "12", "parameters[7][1]" to "11",
                "parameters[42][from]" to "2010", "parameters[9]" to "A5",
            ),
            FilterModel(generalParams = listOf(colour, year, model, empty)).toQueryMap(),
        )
    }
}
