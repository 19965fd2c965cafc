/*
 * Holds one campaign's stats, such as impressions, clicks, calls and messages, with its pricing
 * and scheduling values.
 */
package app.analytics.efficiency

class EfficiencyCampaignModel(private val campaignType: String, val campaignId: Long, val currency: String, val duration: Long, val impressions: Long, val clicks: Long, val calls: Long, val messages: Long, private val products: List<Int>, val priority: Long, val quantity: Long, val limit: Long, val startTime: String) {

    companion object {
        /**
         * Every number is zero, the strings are blank and the products list is empty.
         */
        fun empty(): EfficiencyCampaignModel =
            EfficiencyCampaignModel("", 0, "", 0, 0, 0, 0, 0, listOf(), 0, 0, 0, "")
    }
}
