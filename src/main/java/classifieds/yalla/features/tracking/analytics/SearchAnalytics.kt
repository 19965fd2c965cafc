/*
 * Turns search and map interactions into analytics events. Each method builds a string map from
 * the filter, query or flags it receives and sends one AnalyticsEvent through analyticsProvider.
 * Three suspend methods move that work onto the io dispatcher. trackSearchApplied stays on the
 * caller's context and also passes the query to adjustAnalytics. Most methods send null details
 * instead of an empty map.
 */
package classifieds.yalla.features.tracking.analytics

import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsProvider
import classifieds.yalla.features.filter.FilterModel
import kotlinx.coroutines.withContext

class SearchAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val adjustAnalytics: AdjustAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Unknown or null sources fall back to "default"; e.g. "open-filter" becomes "search".
     */
    private fun mapScreenToTab(source: String?): String {
        return when (source) {
            "category-menu" -> "categories"
            "category-tree" -> "catalog"
            "open-filter" -> "search"
            else -> "default"
        }
    }

    fun trackEmptyResults(
        screen: String,
        filter: Map<String, String>,
        source: String?
    ) {
        val params = hashMapOf<String, String>()
        // Set before putAll, so a "type" key in the filter overrides it; the map is never empty
        // here, so details are always sent.
        params["type"] = mapScreenToTab(source)
        params.putAll(filter)
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen, "search", "error", "empty_results", "view",
                eventDetails = params.takeIf { it.isNotEmpty() }
            )
        )
    }

    suspend fun subscriptionItemClick(
        screen: String,
        filter: Map<String, String>,
        hasNewAds: Boolean
    ) {
        // The caller suspends until the event has been passed to the provider on the io
        // dispatcher.
        withContext(coroutineDispatchers.io) {
            val params = hashMapOf<String, String>()
            params.putAll(filter)
            // Written after the filter, so it wins over a filter key of the same name and keeps
            // the map non-empty.
            params["new_ad"] = hasNewAds.toString()

            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen, "search", "list", "subscription", "open",
                    eventDetails = params.takeIf { it.isNotEmpty() }
                )
            )
        }
    }

    suspend fun suggestionHistoryItemClick(
        screen: String,
        filter: Map<String, String>
    ) {
        withContext(coroutineDispatchers.io) {
            val params = hashMapOf<String, String>()
            // Details become null when the filter is empty.
            params.putAll(filter)

            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen, "search", "list", "query_hitory", "apply",
                    eventDetails = params.takeIf { it.isNotEmpty() }
                )
            )
        }
    }

    suspend fun suggestionItemClick(
        screen: String,
        filter: Map<String, String>
    ) {
        withContext(coroutineDispatchers.io) {
            val params = hashMapOf<String, String>()
            // Unlike its neighbours, the map is passed as is, so an empty filter yields empty
            // details rather than null.
            params.putAll(filter)

            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen, "search", "list", "query_suggestion", "apply", eventDetails = params
                )
            )
        }
    }

    fun trackCategoryTabClick(filter: FilterModel, isTap: Boolean) {
        val params = hashMapOf<String, String>()
        val query = filter.q
        // Only the first entry of categoriesTree counts; a null or empty tree leaves category_id
        // out.
        val categoryId = filter.categoriesTree?.firstOrNull()?.id?.toString()
        val event = if (isTap) "tap" else "view"

        query?.let { params.put("q", it) }
        categoryId?.let { params.put("category_id", it) }
        // Null when neither a query nor a category id was found.
        val paramsOrNull = params.takeIf { it.isNotEmpty() }

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                "listing", "empty_results", "category_tab", "all", event, eventDetails = paramsOrNull
            )
        )
    }

    fun trackCategoryLevelClick(filter: FilterModel, isTap: Boolean) {
        val params = hashMapOf<String, String>()
        val query = filter.q
        val categoryId = filter.categoriesTree?.firstOrNull()?.id?.toString()
        // Depth is size minus one; e.g. three entries give "level_2", an empty tree "level_-1" and
        // a null tree "level_null".
        val tab = "level_" + filter.categoriesTree?.size?.minus(1)
        val event = if (isTap) "tap" else "view"

        query?.let { params.put("q", it) }
        categoryId?.let { params.put("category_id", it) }
        val paramsOrNull = params.takeIf { it.isNotEmpty() }

        analyticsProvider.trackEvent(
            AnalyticsEvent("listing", "empty_results", "category_tab", tab, event, eventDetails = paramsOrNull)
        )
    }

    fun trackMapOpened() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                "listing", "search_map", "feed",
                "map", "view"
            )
        )
    }

    fun trackPinClick(
        pinType: Int,
        canZoom: Boolean?,
        adCount: Int?,
        action: String,
        filter: Map<String, String>
    ) {
        val params = hashMapOf<String, String>()
        params["pin_type"] = pinType.toString()
        // Only pin type 2 adds these two keys; null arguments are written as the text "null".
        if (pinType == 2) {
            params["can_zoom"] = canZoom.toString()
            params["ad_count"] = adCount.toString()
        }
        // Filter entries go last and overwrite pin_type or the keys above on a name clash.
        params.putAll(filter)

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                "listing", "search_map", "feed",
                "pin", action, eventDetails = params.takeIf { it.isNotEmpty() }
            )
        )
    }

    /**
     * Same parameters as trackCategoryTabClick, reported for the filters icon instead of the
     * category tab.
     */
    fun trackFiltersIconClick(filter: FilterModel, isTap: Boolean) {
        val params = hashMapOf<String, String>()
        val query = filter.q
        val categoryId = filter.categoriesTree?.firstOrNull()?.id?.toString()
        val event = if (isTap) "tap" else "view"

        query?.let { params.put("q", it) }
        categoryId?.let { params.put("category_id", it) }
        val paramsOrNull = params.takeIf { it.isNotEmpty() }

        analyticsProvider.trackEvent(
            AnalyticsEvent("listing", "empty_results", "filters", "icon", event, eventDetails = paramsOrNull)
        )
    }

    /**
     * Unlike the other suspend methods, this one does not switch dispatcher. The provider event is
     * sent first, then the query goes to adjustAnalytics.
     */
    suspend fun trackSearchApplied(
        screen: String,
        section: String,
        query: String
    ) {
        val params = hashMapOf<String, String>()

        params["q"] = query

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen, "search", "list", section, "apply", eventDetails = params
            )
        )

        adjustAnalytics.trackSearch(query)
    }
}
