/*
 * Error display state; hasError is true when either error flag is set.
 */
package common.model

data class ErrorUIState(
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
) {

    fun hasError(): Boolean {
        return showNetworkErrorMessage || showUnknownErrorMessage
    }
}
