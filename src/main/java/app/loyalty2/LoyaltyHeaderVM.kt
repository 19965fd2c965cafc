/*
 * Carries header display data: the current and maximum limits, the category name and an optional
 * image.
 */
package app.loyalty2

import common.model.Identifiable

data class LoyaltyHeaderVM(
    val currentLimit: Int,
    val maxLimit: Int,
    val categoryName: String,
    val categoryImageUrl: String?
) : Identifiable {
    override fun id() = -1710770102L
}
