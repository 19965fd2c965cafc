/*
 * Sends search and filter analytics through CompositeAnalytics. Most methods build a details map
 * from the feed, the text query, the deepest category in the filter's category tree and the
 * filter's query parameters, then send one AnalyticsEvent with fixed screen, section and element
 * names. trackFiltersOpened records a screen view instead of an event. trackParameterSelected and
 * trackParameterTap build their details but send nothing for search and category parameters.
 */
package app.factories

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import app.filter2.Filter
import app.filter3.FilterCategoryParam
import app.filter3.FilterLocationParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSortByParam
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.filter_presentation.model.FilterModel
import filter.extensions.toQueryParams
import java.util.Locale

class FilterSearchTracker(private val analyticsProvider: CompositeAnalytics) {

    fun trackSearch(
        screen: String, section: String, element: String, filter: FilterModel, feed: String?
    ) {
        // A linked map keeps insertion order: feed, then category_id, then any query entries.
        val fields = linkedMapOf<String, String>()
        feed?.let { fields.put("feed", it) }
        val category = filter.categoriesTree?.lastOrNull()
        category?.let { fields.put("category_id", it.id.toString()) }
        // The full query map is merged only when there is a text query. Without one, only feed and
        // category_id are sent.
        if (!filter.q.isNullOrEmpty()) {
            fields.putAll(filter.toQueryMap())
        }
        analyticsProvider.trackEvent2(AnalyticsEvent(screen, "search", section, element, "tap", eventDetails = fields))
    }

    /** The filter screen opened from a feed's toolbar; the details are the feed and the current filter. */
    fun trackFilterOpen(screen: String, filter: FilterModel, feed: String?) {
        val fields = hashMapOf<String, String>()
        feed?.let { fields.put("feed", it) }
        fields.putAll(filter.toQueryMap())
        analyticsProvider.trackEvent2(AnalyticsEvent(screen, "search", "filters", "button", "tap", eventDetails = fields))
    }

    /**
     * The screen is always "filters", whatever screen the caller is on.
     */
    fun trackApply(filter: FilterModel, feed: String?) {
        val fields = hashMapOf<String, String>()
        feed?.let { fields.put("feed", it) }
        fields.putAll(filter.toQueryMap())
        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "apply", "button", "tap", eventDetails = fields))
    }

    fun trackCategoryAction(screen: String, section: String, element: String, categoryId: CategoryIdModel,
                            action: String = "tap", component: String = "search",
                            filter: FilterModel, feed: String?, label: String? = null) {

        // This map is changed in place below.
        val params = filter.toQueryMap()
        val categoryTree = filter.categoriesTree?.lastOrNull()

        // A null category tree counts as containing the category, so category_id is removed in
        // that case.
        val categoryInTree = filter.categoriesTree?.contains(categoryId) ?: true

        // For a tree [A, B] and a tapped category C not in it, category_id becomes B's id. If C is
        // in the tree, category_id is dropped.
        if (!categoryInTree) {
            categoryTree?.let { params.put("category_id", it.id.toString()) }
        } else {
            params.remove("category_id")
        }
        params.remove("suggestion_id")
        // The tapped id goes under the label, or under element when the label is null. For
        // example, element "category" with no label gives "category" = id.
        params[label ?: element] = categoryId.id.toString()
        feed?.let { params.put("feed", it) }

        analyticsProvider.trackEvent2(
            AnalyticsEvent(screen, component, section, element, action, categoryId.toString(), eventDetails = params)
        )
    }

    fun trackClear(filter: Filter, feed: String?) {
        val fields = hashMapOf<String, String>()
        val category = filter.categoriesTree?.lastOrNull()
        filter.q?.let { fields.put("q", it) }
        feed?.let { fields.put("feed", it) }
        category?.let { fields.put("category_id", it.id.toString()) }
        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "list", "clear", "tap", eventDetails = fields))
    }

    fun trackReset(filter: Filter, feed: String?) {
        val fields = hashMapOf<String, String>()
        feed?.let { fields.put("feed", it) }
        filter.q?.let { fields.put("q", it) }
        // These entries are added after q and feed, so a same-named key from toQueryParams
        // replaces them.
        fields.putAll(filter.toQueryParams())

        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "filters", "reset_all", "tap", eventDetails = fields))
    }

    fun trackCategoryMenuClear(filter: Filter, feed: String?) {
        val fields = hashMapOf<String, String>()

        val q = filter.q
        val lastCategory = filter.categoriesTree?.lastOrNull()?.id
        // The key is level_<tree size>, so a tree of three gives "level_3" and a null tree gives
        // "level_null".
        val selectedCat = "level_${filter.categoriesTree?.size}"

        q?.let { fields.put("q", it) }
        feed?.let { fields.put("feed", it) }
        lastCategory?.let { fields.put("category_id", it.toString()) }
        // This is always written. A null lastCategory is stored as the text "null".
        fields.put(selectedCat, lastCategory.toString())

        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "category_menu", "clear", "tap", eventDetails = fields))
    }

    fun trackClose(filter: Filter, feed: String?) {
        val fields = hashMapOf<String, String>()
        feed?.let { fields.put("feed", it) }
        filter.q?.let { fields.put("q", it) }
        filter.categoriesTree?.lastOrNull()?.let { fields.put("category_id", it.id.toString()) }
        // These entries are added last, so any key here replaces the feed, q or category_id set
        // above.
        fields.putAll(filter.toQueryParams())
        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "close", "button", "tap", eventDetails = fields))
    }

    fun trackFilterIcon(screen: String, filter: FilterModel, feed: String?) {
        val fields = linkedMapOf<String, String>()
        fields.putAll(filter.toQueryMap())
        feed?.let { fields.put("feed", it) }
        analyticsProvider.trackEvent2(AnalyticsEvent(screen, "search", "filters", "icon", "tap", eventDetails = fields))
    }

    /**
     * Records a screen view named "filters", not an event.
     */
    fun trackFiltersOpened() {
        analyticsProvider.trackScreen("filters")
    }

    fun trackQuery(filter: Filter, action: String, feed: String?) {
        val fields = hashMapOf<String, String>()
        filter.q?.let { fields["q"] = it }
        feed?.let { fields["feed"] = it }
        filter.categoriesTree?.lastOrNull()
                ?.let { fields["category_id"] = it.id.toString() }
        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "list", "query", action, eventDetails = fields))
    }

    fun trackParameterSelected(filter: Filter, param: FilterParam, feed: String?, action: String, order: Int) {
        val type = buildElementType(param.kind, param.isEnabled, param.isMultiValue)

        val fields = hashMapOf<String, String>()
        val category = filter.categoriesTree?.lastOrNull()

        fields["element_type"] = type
        feed?.let { fields.put("feed", it) }
        category?.let { fields["category_id"] = it.id.toString() }
        fields["parameter_order_id"] = order.toString()
        filter.q?.let { fields["q"] = it }
        // Location, sort-by and price are reported by kind. Others use parameters[<id>], formatted
        // with Locale.US so the digits do not change with the device locale.
        if (isSelectableParam(param)) {
            fields["selected_parameters"] = param.kind
        } else {
            fields["selected_parameters"] =
                    String.format(Locale.US, "parameters[%d]", param.id)
        }

        // Search and category parameters are not reported.
        if (param is FilterSearchParam || param is FilterCategoryParam) {
            return
        }

        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "filters", "element", action, eventDetails = fields))
    }

    fun trackParameterTap(filter: Filter, param: FilterParam, feed: String?, order: Int) {
        val type = buildElementType(param.kind, param.isEnabled, param.isMultiValue)

        val fields = hashMapOf<String, String>()
        val category = filter.categoriesTree?.lastOrNull()
        feed?.let { fields["feed"] = it }
        category?.let { fields["category_id"] = it.id.toString() }
        filter.q?.let { fields["q"] = it }
        fields["element_type"] = type
        fields["parameter_order_id"] = order.toString()
        // The parameter's query entries are added after the fixed fields, so a matching key
        // replaces them.
        fields.putAll(param.toQueryParams(filter))

        // Search and category parameters are not reported.
        if (param is FilterSearchParam || param is FilterCategoryParam) {
            return
        }
        analyticsProvider.trackEvent2(AnalyticsEvent("filters", "search", "filters", "element", "tap", eventDetails = fields))
    }

    /**
     * isEnabled adds "_is_multiselect" and then isMultiValue adds "_is_range". For example, kind
     * "price" with both true gives "price_is_multiselect_is_range".
     */
    private fun buildElementType(kind: String, isEnabled: Boolean, isMultiValue: Boolean): String {
        var result = kind
        if (isEnabled) result += "_is_multiselect"
        if (isMultiValue) result += "_is_range"
        return result
    }

    /**
     * A null param is none of these types, so it gives false.
     */
    private fun isSelectableParam(param: FilterParam?): Boolean {
        return param is FilterLocationParam || param is FilterSortByParam
                || param is FilterPriceParam
    }
}
