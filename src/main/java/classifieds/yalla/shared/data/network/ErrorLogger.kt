/*
 * Maps request errors through ErrorMapper and raises an UnauthorisedEvent when the result is an
 * UnauthorisedException. The event carries the response payload and is registered on the
 * "UNAUTHORISED" event-bus queue. The error is returned unchanged.
 */
package classifieds.yalla.shared.data.network

import events.UnauthorisedEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.shared.core.exception.UnauthorisedException

class ErrorLogger(
        private val errorMapper: ErrorMapper,
        private val eventBus: EventBus) {

    private suspend fun reportUnauthorised(throwable: Throwable): Throwable {
        if (throwable is UnauthorisedException) {
            val event = UnauthorisedEvent(throwable.payload)
            eventBus.register(
                    QueueRegistry.instance
                            .getQueue("UNAUTHORISED", UnauthorisedEvent::class.java, true),
                    event
            )
        }
        return throwable
    }

    suspend fun mapError(e: Throwable, path: String): Throwable {
        // ErrorMapper calls reportUnauthorised only for errors it recognises. Unrecognised errors
        // come back without any event.
        return errorMapper.mapError(e, path, ::reportUnauthorised)
    }
}
