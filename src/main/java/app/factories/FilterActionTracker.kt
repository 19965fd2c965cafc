/*
 * Reports filter button actions as "listing"/"search" analytics events. trackAction starts from
 * the filter's query map plus the feed. For "select" it adds a label for the chosen parameter. For
 * "tap" it replaces the details with the parameter's own query params but keeps category_id and
 * feed. The two describe helpers give the presentation Param types and the FilterParam types the
 * same labels: the kind, or parameters[id].
 */
package app.factories

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import app.filter.mapping.toSearchParams
import app.filter3.FilterLocationParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSortByParam
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterCurrencyParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.Param
import filter.extensions.toQueryParams

class FilterActionTracker(private val analyticsProvider: CompositeAnalytics) {

    /**
     * Price, location, currency and sort-by models are labelled by their kind. Any other param
     * becomes parameters[<id>], so id 12 gives "parameters[12]".
     */
    private fun describeParam(param: Param): String {
        return StringBuilder().apply {
            when (param) {
                is FilterPriceParamModel -> append(param.kind)
                is FilterLocationParamModel -> append(param.kind)
                is FilterCurrencyParamModel -> append(param.kind)
                is FilterSortByParamModel -> append(param.kind)
                else -> append("parameters[${param.id()}]")
            }
        }.toString()
    }

    /**
     * Uses the same labelling as describeParam, but for FilterParam types, and has no currency
     * branch.
     */
    private fun describeParameter(param: FilterParam): String {
        return StringBuilder().apply {
            when (param) {
                is FilterPriceParam -> append(param.kind)
                is FilterLocationParam -> append(param.kind)
                is FilterSortByParam -> append(param.kind)
                else -> append("parameters[${param.id}]")
            }
        }.toString()
    }

    fun trackAction(action: String,
                    filter: FilterModel,
                    feed: String?,
                    section: String = "top_filters",
                    param: Param? = null,
                    filterParam: FilterParam? = null,
                    order: Int? = null) {
        val details = hashMapOf<String, String>()
        val categoryId: String?

        details.putAll(filter.toQueryMap())
        feed?.let { details["feed"] = it }

        when {
            action == "select" -> {
                param?.let { details["selected_parameters"] = describeParam(it) }
                // If both param and filterParam are given, the filterParam label overwrites the
                // param label under the same key.
                filterParam?.let { details["selected_parameters"] = describeParameter(it) }
            }

            action == "tap" -> {
                // category_id and feed are read before the clear so that they can be put back
                // after the details are rebuilt.
                categoryId = details["category_id"]
                val savedFeed = details["feed"]
                details.clear()

                param?.addToQuery(details)
                filterParam?.let {
                    // When toQueryParams returns null, no parameter entries are added.
                    it.toQueryParams(filter.toSearchParams())?.run { details.putAll(this) }
                }

                // These are written last, so they replace any category_id or feed that the
                // parameter's query entries put in.
                categoryId?.let { details["category_id"] = it }
                savedFeed?.let { details["feed"] = it }
            }
        }
        when (action) {
            "select", "tap" -> if (param !is FilterCategoryParamModel) details["parameter_order_id"] = order.toString()
        }

        analyticsProvider.trackEvent2(AnalyticsEvent("listing", "search", section, "button", action, eventDetails = details))
    }
}
