/*
 * Carries the two error-message flags for the loyalty screen.
 */
package loyalty2

data class LoyaltyErrorUIState(
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false
) {
    /**
     * True when either flag is set.
     */
    val hasError: Boolean
        get() = showNetworkErrorMessage || showUnknownErrorMessage
}
