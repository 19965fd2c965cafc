package common.model

/**
 * loading covers the whole screen content, loadingDialog a progress dialog over it; both false by default.
 */
data class LoadingUiState(
    val loading: Boolean = false,
    val loadingDialog: Boolean = false
)
