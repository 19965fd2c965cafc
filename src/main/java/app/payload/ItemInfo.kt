/*
 * Pairs text with the item id that Identifiable exposes through id().
 */
package app.payload

import common.model.Identifiable

class ItemInfo(
    private val itemId: Long,
    val info: String
) : Identifiable {
    override fun id(): Long = itemId
}
