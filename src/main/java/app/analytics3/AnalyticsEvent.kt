/*
 * Holds one analytics event: where it happened (screen, component, section, element) and its
 * action, plus an optional label, extra fields and flags.
 */
package app.analytics3

import classifieds.yalla.data.model.AnalyticsOptFields

data class AnalyticsEvent(
    val screen: String,
    val component: String,
    val section: String,
    val element: String,
    val action: String,
    val label: String? = null,
    val optFields: AnalyticsOptFields? = null,
    val ignoreGA: Boolean = false,
    val ignoreCrashlytics: Boolean = false,
    val eventDetails: Map<String, String>? = null,
    val impression: Boolean = false,
    val countImpression: Boolean = false
)
