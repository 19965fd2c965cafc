/*
 * Cart validation block: a title plus an optional image.
 */
package app.cart.feed

import classifieds.yalla.shared.RandomUtils
import common.model.Identifiable

/**
 * An omitted id is random for each instance, and copy() keeps it.
 */
data class CartValidationBlockFeed(
    val id: Int = RandomUtils.randomUuidHashCode().toInt(),
    val title: String,
    val image: String?
) : Identifiable {
    override fun id(): Long = id.toLong()
}
