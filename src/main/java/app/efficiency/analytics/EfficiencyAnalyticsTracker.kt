/*
 * Turns taps and views on the efficiency screen into analytics events and hands each one to the
 * injected CompositeAnalytics through trackEvent. Every event uses screen "efficiency" with fixed
 * component, section, element and action strings. Only the two recommendation methods add an
 * eventDetails map keyed by the recommendation id. The class keeps no state of its own, so its
 * methods can be called in any order and as often as the caller invokes them.
 */
package app.efficiency.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import efficiency.EfficiencyAnalyticsListener

class EfficiencyAnalyticsTracker(
    private val analyticsProvider: CompositeAnalytics
) : EfficiencyAnalyticsListener {

    override fun trackShowDescriptionTextTap() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "efficiency",
                component = "recommended",
                section = "show_description_text",
                element = "button",
                action = "tap"
            )
        )
    }

    override fun trackAboutMetricsTap() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "efficiency",
                component = "efficiency",
                section = "about_metrics",
                element = "button",
                action = "tap"
            )
        )
    }

    override fun trackShowRecommendationTap() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "efficiency",
                component = "recommended",
                section = "show_recommendation",
                element = "button",
                action = "tap"
            )
        )
    }

    override fun trackRecommendationButtonAction(
        recommendedId: Long,
        appActionType: String?,
        flowId: Int?
    ) {
        // Builds the details map. recommended_id is always present, while app_action_type and
        // flow_id are added only when non-null, so id 42 with both null sends just
        // {recommended_id=42}.
        val eventDetails = HashMap<String, String>().apply {
            put("recommended_id", recommendedId.toString())
            appActionType?.let { put("app_action_type", it) }
            flowId?.let { put("flow_id", it.toString()) }
        }

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "efficiency",
                component = "recommended",
                section = "recommended",
                element = "button_action",
                action = "tap",
                eventDetails = eventDetails
            )
        )
    }

    /**
     * Sends the same recommended_id detail as the button action, but with section "recommendation"
     * (singular), element "card" and action "view".
     */
    override fun trackRecommendationCardView(recommendedId: Long) {
        val eventDetails = HashMap<String, String>().apply {
            put("recommended_id", recommendedId.toString())
        }

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "efficiency",
                component = "recommended",
                section = "recommendation",
                element = "card",
                action = "view",
                eventDetails = eventDetails
            )
        )
    }
}
