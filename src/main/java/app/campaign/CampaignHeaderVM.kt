/*
 * Holds a colored campaign header text with an optional linked title, keyed by its text.
 */
package app.campaign

import classifieds.yalla.shared.hashValues
import common.model.Identifiable

class CampaignHeaderVM(
    val textColor: Int,
    val backgroundColor: Int,
    val text: String,
    val titleLink: String? = null,
    val link: String? = null
) : Identifiable {
    override fun id(): Long = hashCode().toLong()

    /**
     * Only text decides equality and the hash, which also feeds id, so color or link changes alone
     * leave instances equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as CampaignHeaderVM
        return text == other.text
    }

    override fun hashCode(): Int = hashValues(text)
    override fun toString(): String = "CampaignHeaderVM(textColor=$textColor, backgroundColor=$backgroundColor, text=$text, titleLink=$titleLink, link=$link)"
}
