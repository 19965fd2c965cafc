/*
 * Title item whose id is the text's hash code widened to Long.
 */
package app.campaign

import common.model.Identifiable

data class CampaignTitleVM(val text: String): Identifiable {

    override fun id(): Long {
        return text.hashCode().toLong()
    }
}
