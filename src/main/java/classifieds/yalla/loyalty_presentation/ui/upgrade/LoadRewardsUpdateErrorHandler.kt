package classifieds.yalla.loyalty_presentation.ui.upgrade

/**
 * The receiver must be a (Throwable) -> Unit, or handleError throws ClassCastException.
 */
private class LoadRewardsUpdateErrorHandler(private val receiver: Any?) {
    // Passes the error on to the wrapped non-suspending handler
    @Suppress("UNCHECKED_CAST")
    suspend fun handleError(error: Throwable) {
        (receiver as (Throwable) -> Unit).invoke(error)
    }
}
