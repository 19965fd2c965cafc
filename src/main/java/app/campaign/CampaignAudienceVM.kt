/*
 * Holds display data for a campaign audience row, identified by a fixed id and compared only on
 * its text fields.
 */
package app.campaign

import classifieds.yalla.shared.hashValues
import common.model.Identifiable

class CampaignAudienceVM(
    val audienceMode: Boolean,
    val audience: String?,
    val description: CharSequence?,
    val experimentColorBlack: Boolean
) : Identifiable {

    override fun id(): Long = -1676605173

    /**
     * Equality checks only audience and description, so instances differing just in audienceMode
     * or experimentColorBlack count as equal; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        val that = other as CampaignAudienceVM
        if (audience != that.audience) return false
        if (description != that.description) return false
        return true
    }

    override fun hashCode(): Int = hashValues(audience, description)

    override fun toString(): String = "CampaignAudienceVM(" +
            "audienceMode=$audienceMode, " +
            "audience=$audience, " +
            "description=$description, " +
            "experimentColorBlack=$experimentColorBlack" +
            ")"
}
