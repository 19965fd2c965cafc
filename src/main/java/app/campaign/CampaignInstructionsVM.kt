/*
 * Holds a campaign instructions block: a header plus an ordered list of instruction texts, under a
 * fixed id.
 */
package app.campaign

import common.model.Identifiable

class CampaignInstructionsVM(
    val header: String,
    val instructions: List<CharSequence>
) : Identifiable {

    override fun id(): Long = -1582911518

    /**
     * Equal when header and instructions match; list equality compares elements in order, so
     * reordered instructions differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        val that = other as CampaignInstructionsVM
        if (instructions != that.instructions) return false
        if (header != that.header) return false
        return true
    }

    override fun hashCode(): Int = instructions.hashCode() * header.hashCode()
    override fun toString(): String = "CampaignInstructionsVM(header=$header, instructions=$instructions)"
}
