/*
 * Cart row for a user group; id() returns the given id unchanged.
 */
package app.cart.feed

import common.model.Identifiable

data class CartUserGroupFeed(
    val id: Long,
    val name: String,
    val userIcon: String?,
    val isProUser: Boolean
) : Identifiable {
    override fun id(): Long = id
}
