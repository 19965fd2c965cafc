/*
 * Defines the API error for status code 401, carrying an optional payload.
 */
package classifieds.yalla.shared.core.exception

import classifieds.yalla.shared.data.model.UnauthorisedPayload

class UnauthorisedException constructor(
    val payload: UnauthorisedPayload?,
    cause: Throwable?
) : BaseApiException("", cause) {
    /**
     * The message is always empty.
     */
    override fun getErrorMessage(): String = ""
    override fun getErrorCode(): Int = 401
}
