/*
 * Form state: error flag and message, typed input, optional input length limit.
 */
package classifieds.yalla.features.auth.recovery

data class RecoveryPassUIState(
    val isError: Boolean = false,
    val message: String = "",
    val phoneOrEmail: String = "",
    val maxLength: Int? = null
)
