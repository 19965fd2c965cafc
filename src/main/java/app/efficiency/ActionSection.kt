/*
 * Groups deeplink action buttons with a color, a description and a highlighted flag.
 */
package app.efficiency

import classifieds.yalla.deeplink.data.model.DeeplinkActionButton

class ActionSection(
    val actionButtons: List<DeeplinkActionButton>,
    val color: String,
    val description: String,
    val highlighted: Boolean
)
