package app.efficiency

/**
 * Domain representation of campaign information.
 */
class CampaignInfo(
    val campaignType: String,
    val budget: Long,
    val priority: Int,
    val reach: Long,
    val spent: Long,
    val impressions: Long,
    val clicks: Long,
    val cost: Long,
    val products: List<Int>,
    val limit: Long,
    val duration: Long,
    val audience: Long,
    val target: Long
)
