/*
 * Immutable campaign with an id, string type and status, and a list of string parameters.
 */
package ads2

data class AdCampaign2(
    val id: Long,
    val type: String,
    val status: String,
    val params: List<AdCampaignParam2>
)
