/*
 * Builds one analytics event per banner view or tap and sends it through the composite provider.
 * Element, component and section are fixed, so only screen, action and details vary per call.
 */
package app.banner

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class BannerAnalytics(private val analyticsProvider: CompositeAnalytics) {

	fun trackBannerEvent(
		screen: String,
		bannerId: String,
		bannerName: String,
		categoryId: Long?,
		isTap: Boolean
	) {
		val action = if (isTap) "tap" else "view"
		val params = HashMap<String, String>()
		params.put("banner_id", bannerId)
		params.put("banner_name", bannerName)
		// The category id is added only when present, as a decimal string.
		categoryId?.let {
			params.put("category_id", it.toString())
		}

		analyticsProvider.trackEvent2(
			AnalyticsEvent(
				screen = screen,
				element = "google_banner",
				component = "banner",
				section = "feed_banner",
				action = action,
				eventDetails = params.takeIf { it.isNotEmpty() }
			)
		)

	}
}
