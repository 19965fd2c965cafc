package classifieds.yalla.shared.core.exception

/**
 * An error the app can't map to a known case; carries the message to show and the HTTP code
 * (0 when none, -1 for unreadable JSON).
 */
class UnexpectedException(
    private val errorMessage: String,
    cause: Throwable?,
    private val errorCode: Int
) : BaseApiException(errorMessage, cause) {
    override fun getErrorMessage(): String = errorMessage
    override fun getErrorCode(): Int = errorCode
}
