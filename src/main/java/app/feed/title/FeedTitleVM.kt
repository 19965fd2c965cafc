/*
 * Feed title row model whose id comes from its text alone.
 */
package app.feed.title

import common.model.Identifiable

data class FeedTitleVM(
    val text: String,
    val paddingLeft: Int = 0,
    val paddingTop: Int = 0,
    val paddingRight: Int = 0,
    val paddingBottom: Int = 0
) : Identifiable {
    override fun id(): Long {
        // Titles with equal text get equal ids whatever their padding.
        return text.hashCode().toLong()
    }
}
