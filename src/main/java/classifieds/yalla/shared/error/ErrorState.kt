package classifieds.yalla.shared.error

/**
 * Which kind of load error a screen shows, if any.
 */
data class ErrorState(
    val isNetworkError: Boolean = false,
    val isServiceError: Boolean = false
)
