/*
 * Screen state for replacing a cart ad: loading, network error, unknown error and empty flags,
 * plus the ad being replaced.
 */
package cartadreplace

import classifieds.yalla.features.profile.cart.models.CartAdItem

data class CartAdReplaceUIState(
    val isLoading: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val showEmptyState: Boolean = false,
    val adToReplace: CartAdItem? = null
)
