/*
 * Holds one feed block: an id, a kind and an optional title, line count, order, deep-link action
 * and item list. Value equality over all seven fields is written out by hand.
 */
package app.feedelement

import classifieds.yalla.deeplink.data.model.DeepLinkAction

class FeedElement(
    val id: Long,
    val kind: String,
    val title: String?,
    val lines: Int?,
    val orderId: Int?,
    val deepLinkAction: DeepLinkAction?,
    val items: List<FeedElementItem>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedElement) return false

        if (id != other.id) return false
        if (kind != other.kind) return false
        if (title != other.title) return false
        if (lines != other.lines) return false
        if (orderId != other.orderId) return false
        if (deepLinkAction != other.deepLinkAction) return false
        // List equality compares elements in order, so two elements match only when every
        // FeedElementItem pair at the same position is equal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (lines?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (deepLinkAction?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedElement(id=$id, kind=$kind, title=$title, lines=$lines, orderId=$orderId, deepLinkAction=$deepLinkAction, items=$items)"
    }
}
