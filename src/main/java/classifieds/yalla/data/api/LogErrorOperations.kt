/*
 * Wraps an error mapper so that, besides mapping, an unauthorised error logs the user out and
 * broadcasts an UnauthorisedEvent on the event bus.
 */
package classifieds.yalla.data.api

import classifieds.yalla.data.api.ex.UnauthorisedException
import classifieds.yalla.shared.data.network.ErrorMapper
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.data.model.UnauthorisedPayload
import dagger.Lazy
import events.UnauthorisedEvent
import javax.inject.Inject

class LogErrorOperations @Inject constructor(
        private val errorMapper: ErrorMapper,
        private val userOperations: Lazy<UserOperations>,
        private val eventBus: EventBus) {

    private suspend fun handleUnauthorisedApiException(e1: Throwable): Throwable {
        if (e1 is UnauthorisedException) {
            // UserOperations is a dagger Lazy, so it is created only on its first get(), which
            // here is the first unauthorised error.
            val operations = userOperations.get()
            operations.notifyLoggedOut()
            // The event carries the payload's email and mobile, or null when the error had no
            // payload.
            eventBus.post(EventType.unauthorisedEvent(), UnauthorisedEvent(e1.payload?.let { UnauthorisedPayload(it.email, it.mobile) }))
        }
        return e1
    }

    suspend fun mapError(e: Throwable, method: String) = errorMapper.mapError(e, method) {
        handleUnauthorisedApiException(it)
    }
}
