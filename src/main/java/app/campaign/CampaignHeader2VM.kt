/*
 * Holds a campaign section header and its body text under a fixed id.
 */
package app.campaign

import common.model.Identifiable

class CampaignHeader2VM(val header: String, val text: CharSequence) : Identifiable {

    override fun id(): Long = 2046709100

    /**
     * Equal when both header and text match; hashCode multiplies the two field hashes to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        val that = other as CampaignHeader2VM
        if (text != that.text) return false
        if (header != that.header) return false
        return true
    }

    override fun hashCode(): Int = text.hashCode() * header.hashCode()

    override fun toString(): String = "CampaignHeader2VM(header=$header, text=$text)"
}
