/*
 * Builds search-related analytics events and sends them through the composite analytics provider;
 * typed search queries also go to the Adjust tracker. Each method fills a fresh HashMap of string
 * parameters and wraps it in an AnalyticsEvent with fixed component, element, section and action
 * names, so the caller's maps are read but never changed. trackSearch fulfils the
 * FeedBannerSearchAnalytics contract and derives its parameters from a FilterModel. The suspend
 * methods take ready-made parameter maps, and all of them except trackSearchQuery move to
 * Dispatchers.IO before tracking. Calls share no state beyond the two injected trackers.
 */
package classifieds.yalla.feed_presentation.analytics

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import analytics.CompositeAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import app.analytics3.AnalyticsEvent
import analytics.FeedBannerSearchAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedSearchAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val adjustAnalytics: AdjustAnalytics
) : FeedBannerSearchAnalytics {

    /**
     * With a null state, q and categoryId are null and the map stays empty, so eventDetails is
     * null. A null label becomes element "empty_button". For example, isTap = true with label null
     * sends action "tap" and element "empty_button".
     */
    override fun trackSearch(screen: String, isTap: Boolean, state: FilterModel?, label: String?) {
        val q = state?.q
        // The category comes from the last node of categoriesTree. An empty tree gives null, and
        // no category_id key is added. The id goes through toLong before it becomes a string.
        val categoryId = state?.categoriesTree?.lastOrNull()?.id
        val type = if (isTap) "tap" else "view"
        val map = HashMap<String, String>()
        q?.let { map["q"] = it }
        categoryId?.let { map["category_id"] = it.toLong().toString() }
        // The toQueryMap entries are added after q and category_id, so a key of the same name from
        // the query map replaces the value set above.
        state?.let { map.putAll(it.toQueryMap()) }
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "feed_banner",
                element = label ?: "empty_button",
                section = "button",
                action = type,
                // An empty parameter map is sent as no map at all
                eventDetails = if (map.isEmpty()) null else map
            )
        )
    }

    /**
     * The filter is copied into a new map on the IO dispatcher. An empty filter is sent as null
     * details, the same rule trackSearch follows.
     */
    suspend fun trackEmptySearch(screen: String, filter: Map<String, String>) = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map.putAll(filter)
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "search",
                element = "error",
                section = "empty_results",
                action = "view",
                eventDetails = if (map.isEmpty()) null else map
            )
        )
    }

    suspend fun trackSuggestionHistoryItemClick(screen: String, filter: Map<String, String>) =
        withContext(Dispatchers.IO) {
            val map = HashMap<String, String>()
            map.putAll(filter)
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = screen,
                    component = "search",
                    element = "list",
                    section = "query_hitory",
                    action = "apply",
                    eventDetails = if (map.isEmpty()) null else map
                )
            )
        }

    suspend fun trackSuggestionItemClick(screen: String, filter: Map<String, String>) = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map.putAll(filter)
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "search",
                element = "list",
                section = "query_suggestion",
                action = "apply",
                eventDetails = map
            )
        )
    }

    /**
     * No dispatcher switch happens here, so this runs on the caller's context. Because q is always
     * put in, the details map is never empty. The Adjust search event is sent only after the
     * composite event.
     */
    suspend fun trackSearchQuery(screen: String, interaction: String, q: String) {
        val map = HashMap<String, String>()
        map["q"] = q
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "search",
                element = "list",
                section = interaction,
                action = "apply",
                eventDetails = map
            )
        )
        adjustAnalytics.trackSearch(q)
    }

    suspend fun trackSubscriptionItemClick(screen: String, filter: Map<String, String>, hasNewAds: Boolean) =
        withContext(Dispatchers.IO) {
            val map = HashMap<String, String>()
            map.putAll(filter)
            // new_ad is written after the filter, so it overrides any "new_ad" entry from the
            // caller. Since the map then always holds that key, the null branch below is never
            // taken.
            map["new_ad"] = hasNewAds.toString()
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = screen,
                    component = "search",
                    element = "list",
                    section = "subscription",
                    action = "open",
                    eventDetails = if (map.isEmpty()) null else map
                )
            )
        }
}
