package app.efficiency

/**
 * Domain model for an ad option.
 */
class AdOption(
    val id: String,
    val title: String,
    val active: Boolean,
    val visible: Boolean
)
