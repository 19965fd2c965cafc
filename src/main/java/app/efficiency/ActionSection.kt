package app.efficiency

import classifieds.yalla.features.messenger.data.api.responses.DeeplinkActionButton

/**
 * color and description are raw Strings, and no format is checked here.
 */
class ActionSection(
    val actionButtons: List<DeeplinkActionButton>,
    val color: String,
    val description: String,
    val highlighted: Boolean
)
