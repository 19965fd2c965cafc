/*
 * Holds the purpose screen's loading, error and button-visibility flags, plus its block list.
 */
package purpose

import blocks.BlockList

/**
 * The defaults give the initial state: not loading, both buttons shown, no errors and an empty
 * list.
 */
data class PurposeUIState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val showCloseButton: Boolean = true,
    val showSkipButton: Boolean = true,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val list: BlockList = BlockList(emptyList())
)
