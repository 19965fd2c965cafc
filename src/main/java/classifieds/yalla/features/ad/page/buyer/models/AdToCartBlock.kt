/*
 * Cart-block state whose defaults are empty text, the AddToCart action and no cart limit.
 */
package classifieds.yalla.features.ad.page.buyer.models

import classifieds.yalla.features.profile.cart.models.CartLimitType

data class AdToCartBlock(
    val text: String = "",
    val buttonAction: AddToCartButtonAction = AddToCartButtonAction.AddToCart,
    val limitType: CartLimitType = CartLimitType.None
)
