/*
 * Immutable loading state that tells inline loading apart from a loading dialog.
 */
package common.model

data class LoadingUIState(
    val isLoading: Boolean = false,
    val isLoadingDialog: Boolean = false,
)
