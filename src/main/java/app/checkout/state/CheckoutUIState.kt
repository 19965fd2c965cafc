/*
 * Every field has a default, so CheckoutUIState() is an idle checkout screen with no errors, an
 * empty panel and an empty block list.
 */
package app.checkout.state

import app.blocks.ScrollUIState
import blocks.BlockList
import classifieds.yalla.features.cart.models.CartBottomPanelFeed

data class CheckoutUIState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val isButtonLoading: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val bottomPanel: CartBottomPanelFeed = CartBottomPanelFeed(),
    val blocks: BlockList = BlockList(emptyList()),
    val scrollUIState: ScrollUIState = ScrollUIState(),
    val nextFieldId: Long? = null
)
