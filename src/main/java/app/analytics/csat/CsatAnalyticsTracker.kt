/*
 * Builds CSAT feedback analytics events and hands each one to the composite analytics provider
 * through trackEvent2. The three CsatTracker callbacks differ only in their action string, and all
 * of them go through sendCsatEvent, which marks the event as a listing banner. trackScore builds
 * its own event as a feedback button tap and adds the score. Both paths fill the details the same
 * way: metric_type and source first, then the optional feed, the filter query map and feed_id.
 */
package app.analytics.csat

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import app.location2.CsatTracker
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.filter_presentation.model.FilterModel

class CsatAnalyticsTracker(
	private val compositeAnalyticsProvider: CompositeAnalytics
) : CsatTracker {

	private fun sendCsatEvent(
		screen: String,
		feed: String?,
		feedId: String?,
		model: FilterModel?,
		action: String,
		source: String,
		optFields: AnalyticsOptFields?
	) {
		val event = AnalyticsEvent(
			screen = screen,
			component = "feedback",
			section = "listing",
			element = "banner",
			action = action,
			optFields = optFields,
			eventDetails = mutableMapOf(
				"metric_type" to "CSAT",
				"source" to source
			).apply {
				feed?.also { put("feed", it) }
				// Null arguments are skipped rather than written as keys. Because putAll runs
				// after feed is put and before feed_id, a query-map key named feed, metric_type or
				// source overwrites the earlier value, while feed_id overwrites a query key of the
				// same name.
				model?.also { putAll(it.toQueryMap()) }
				feedId?.also { put("feed_id", it) }
			}
		)
		compositeAnalyticsProvider.trackEvent2(event)
	}

	override fun trackView(
		screen: String, feed: String?, feedId: String?, queries: FilterModel?,
		source: String, fields: AnalyticsOptFields?
	) {
		sendCsatEvent(screen, feed, feedId, queries, "view", source, fields)
	}

	override fun trackSelect(
		screen: String, feed: String?, feedId: String?, queries: FilterModel?,
		source: String, fields: AnalyticsOptFields?
	) {
		sendCsatEvent(screen, feed, feedId, queries, "select", source, fields)
	}

	override fun trackClose(
		screen: String, feed: String?, feedId: String?, queries: FilterModel?,
		source: String, fields: AnalyticsOptFields?
	) {
		sendCsatEvent(screen, feed, feedId, queries, "close", source, fields)
	}

	fun trackScore(
		screen: String, feed: String?, feedId: String?, queries: FilterModel?,
		source: String, score: Int, fields: AnalyticsOptFields?
	) {
		val event = AnalyticsEvent(
			screen = screen,
			component = "feedback",
			section = "feedback",
			element = "button",
			action = "tap",
			optFields = fields,
			eventDetails = mutableMapOf(
				"metric_type" to "CSAT",
				"source" to source
			).apply {
				feed?.also { put("feed", it) }
				queries?.also { putAll(it.toQueryMap()) }
				feedId?.also { put("feed_id", it) }
				// The score is stored as text, so 4 becomes "4". It is put last, so it replaces
				// any score key that came from the query map.
				put("score", score.toString())
			}
		)
		compositeAnalyticsProvider.trackEvent2(event)
	}
}
