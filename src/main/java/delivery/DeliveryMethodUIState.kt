/*
 * Screen state for delivery methods; the defaults mean not loading, close and skip buttons shown,
 * no empty or error messages, and empty block lists.
 */
package delivery

import blocks.BlockList

data class DeliveryMethodUIState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val showCloseButton: Boolean = true,
    val showSkipButton: Boolean = true,
    val showEmptyState: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val deliveryMethods: BlockList = BlockList(emptyList()),
    val faqs: BlockList = BlockList(emptyList())
)
