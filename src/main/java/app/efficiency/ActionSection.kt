package app.efficiency

/**
 * color and description are raw Strings, and no format is checked here.
 */
class ActionSection(
    val actionButtons: List<*>,
    val color: String,
    val description: String,
    val highlighted: Boolean
)
