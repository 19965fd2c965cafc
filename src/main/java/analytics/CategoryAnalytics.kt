/*
 * Turns category taps into AnalyticsEvents sent through CompositeAnalytics.trackEvent2. The
 * search-component events start from a map built by details(), and each method adds its own keys
 * before sending. Promo tiles build a separate map holding only category_id and the optional
 * target fields.
 */
package analytics

import app.analytics3.AnalyticsEvent
import classifieds.yalla.categories_presentation.model.CategoryIdModel

/**
 * Taps on category menus, tabs and tiles. The details carry the current filter's query map, the
 * last category of the current tree as category_id, the feed and the tapped id under its level.
 */
class CategoryAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackCategoryClick(
        screen: String,
        source: String,
        targetLevel: String,
        targetValue: CategoryIdModel,
        action: String = "tap",
        filterParams: Map<String, String>? = null,
        categoryTreeForAnalytics: List<CategoryIdModel>? = null,
        feedName: String? = null,
    ) {
        val details = details(filterParams, categoryTreeForAnalytics, feedName)
        // This is set after details() runs, so a targetLevel equal to category_id or to a filter
        // key replaces that entry. For example, level category_id with id 7 overwrites the tree's
        // last id with 7.
        details[targetLevel] = targetValue.id.toString()
        analyticsProvider.trackEvent2(
            AnalyticsEvent(screen, "search", source, targetLevel, action, targetValue.id.toString(), eventDetails = details)
        )
    }

    fun trackAllCategoriesClick(
        screen: String,
        source: String,
        element: String,
        category: CategoryIdModel,
        query: String?,
        filterParams: Map<String, String>? = null,
        feedName: String? = null,
    ) {
        // No category tree is passed here, so category_id appears only if a filter param supplies
        // it. The query is added only when it is non-empty.
        val details = details(filterParams, null, feedName)
        if (!query.isNullOrEmpty()) details["q"] = query
        analyticsProvider.trackEvent2(
            AnalyticsEvent(screen, "search", source, element, "tap", category.id.toString(), eventDetails = details)
        )
    }

    fun trackLinkClick(screen: String, source: String, action: String, linkId: Int? = null) {
        analyticsProvider.trackEvent2(AnalyticsEvent(screen, "search", source, "link", action, linkId?.toString()))
    }

    /** A promo tile leading to a category; targetId and targetLevel are sent when the tile names them. */
    fun trackCategory(
        screen: String,
        element: String,
        section: String,
        categoryId: CategoryIdModel,
        targetId: Long? = null,
        targetLevel: String? = null,
    ) {
        val details = linkedMapOf("category_id" to categoryId.id.toString())
        targetId?.let { details["target_id"] = it.toString() }
        targetLevel?.let { details["target_level"] = it }
        analyticsProvider.trackEvent2(AnalyticsEvent(screen, "promo", section, element, "tap", eventDetails = details))
    }

    private fun details(
        filterParams: Map<String, String>?,
        categoryTree: List<CategoryIdModel>?,
        feedName: String?,
    ): MutableMap<String, String> {
        // Copying into a LinkedHashMap keeps the filter keys in their given order. Callers can
        // then add keys without changing the map that was passed in.
        val details = LinkedHashMap(filterParams.orEmpty())
        // Only the tree's last entry is used; an empty or null tree adds nothing.
        categoryTree?.lastOrNull()?.let { details["category_id"] = it.id.toString() }
        feedName?.takeIf { it.isNotEmpty() }?.let { details["feed"] = it }
        return details
    }
}
