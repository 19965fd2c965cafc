/*
 * Represents a 401 error that carries an optional payload and the cause, with an empty message.
 */
package classifieds.yalla.data.api.ex

import classifieds.yalla.model3.UnauthorisedPayload

class UnauthorisedException(val payload: UnauthorisedPayload?, cause: Throwable?) : BaseApiException("", cause) {

    override fun errorMessage() = ""

    override fun errorCode() = 401

}
