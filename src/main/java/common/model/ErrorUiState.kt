package common.model

/** Which error message a screen shows; none by default. */
data class ErrorUiState(
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false
)
