package app.efficiency

/**
 * Domain model for ad statistics.
 * Contains engagement metrics of an ad.
 */
data class EfficiencyAdStatistic(
    val views: Long,
    val calls: Long,
    val messages: Long,
    val favourites: Long,
    val title: String,
    val subTitle: String
)
