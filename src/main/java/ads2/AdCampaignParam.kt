/*
 * One string key and string value belonging to an AdCampaign2.
 */
package ads2

data class AdCampaignParam2(
    val key: String,
    val value: String
)
