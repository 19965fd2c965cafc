/*
 * Builds the header map sent with each web page request: a fixed app version, two fixed callback
 * URLs, a bearer token taken from the stored user, and the current connection type from the
 * analytics event factory.
 */
package classifieds.yalla.features.home.banners.web.domain

import classifieds.yalla.data.factory.AnalyticsInternalEventFactory
import classifieds.yalla.features.profile.UserStorage

class CreateRequestHeadersUseCase(private val userStorage: UserStorage, private val internalEventFactory: AnalyticsInternalEventFactory) {
  suspend operator fun invoke(): Map<String, String> {
    val headers: MutableMap<String, String> = mutableMapOf()
    headers["app-version"] = "20191"
    headers["authorization"] = "Bearer ${userStorage.getUserSuspend()?.token}"
    headers["call-back-url"] = "https://payment-success.example/"
    headers["call-back-url-alternative"] = "https://payment-alternative.example/"
    headers["internet-connection"] = internalEventFactory.connection
    return headers
  }
}
