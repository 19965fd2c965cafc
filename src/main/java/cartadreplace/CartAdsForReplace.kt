/*
 * Pairs a cart ad with the untyped list of candidates to replace it.
 */
package cartadreplace

import classifieds.yalla.features.profile.cart.models.CartAdItem

data class CartAdsForReplace(
    val adToReplace: CartAdItem,
    val replaceWith: List<Any>
)
