/*
 * Implementers write only the three track methods, while the three trackCsat methods are default
 * aliases that pass all six arguments through unchanged: trackCsatShown goes to trackSelect,
 * trackCsatHidden to trackClose, and trackCsatViewed to trackView.
 */
package app.location2

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.filter_presentation.model.FilterModel

/** Tracks the feed's rating (CSAT) block: seen, tapped to rate, closed. */
interface CsatTracker {

    /**
     * The feed, feedId, queries and fields arguments may be null, while screen and source are
     * non-null strings.
     */
    fun trackView(
        screen: String, feed: String?, feedId: String?, queries: FilterModel?,
        source: String, fields: AnalyticsOptFields?
    )

    fun trackSelect(
        screen: String, feed: String?, feedId: String?, queries: FilterModel?,
        source: String, fields: AnalyticsOptFields?
    )

    fun trackClose(
        screen: String, feed: String?, feedId: String?, queries: FilterModel?,
        source: String, fields: AnalyticsOptFields?
    )

    /** The block was tapped and the rating screen opens. */
    fun trackCsatShown(
        screen: String, feed: String?, feedId: String?, queries: FilterModel?,
        source: String, fields: AnalyticsOptFields?
    ) = trackSelect(screen, feed, feedId, queries, source, fields)

    /**
     * An implementation that overrides trackClose also changes what this alias records.
     */
    fun trackCsatHidden(
        screen: String, feed: String?, feedId: String?, queries: FilterModel?,
        source: String, fields: AnalyticsOptFields?
    ) = trackClose(screen, feed, feedId, queries, source, fields)

    /**
     * Overriding this alias separates it from trackView.
     */
    fun trackCsatViewed(
        screen: String, feed: String?, feedId: String?, queries: FilterModel?,
        source: String, fields: AnalyticsOptFields?
    ) = trackView(screen, feed, feedId, queries, source, fields)
}
