/*
 * Cart validation row wrapping one ButtonVM.
 */
package app.cart.feed

import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.shared.RandomUtils
import common.model.Identifiable

/**
 * Without an id, each instance gets a random one.
 */
data class CartValidationButtonFeed(
    val id: Int = RandomUtils.randomUuidHashCode().toInt(),
    val button: ButtonVM,
) : Identifiable {
    override fun id() = id.toLong()
}
