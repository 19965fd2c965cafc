/*
 * Checks whether the rate-us prompt should be shown and, if so, schedules one RateUsEvent to be
 * registered on the sticky "SHOW_RATE_US" queue five minutes later in the app-wide scope. Each new
 * request cancels the pending one, so only the latest schedule survives.
 */
package classifieds.yalla.rating

import app.scope.AppCoroutineScope
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.rating.rate_us.domain.use_case.RateUsLoadUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import events.RateUsEvent

class RateUsEventManager(
    private val eventBus: EventBus,
    private val appScope: AppCoroutineScope,
    private val isRateUsRatingVisibleUseCase: RateUsLoadUseCase
) {
    /**
     * Holds the pending delayed post; it is replaced on every call to postEvent.
     */
    private var job: Job? = null

    companion object

    private fun postEvent(event: RateUsEvent) {
        // Cancelling first restarts the five-minute timer instead of stacking duplicate posts.
        job?.cancel()
        job = appScope.launch {
            flow<RateUsEvent> {
                delay(TimeUnit.MINUTES.toMillis(5))
                emit(event)
            }.flowOn(Dispatchers.IO)
                .collect {
                    eventBus.register(
                        QueueRegistry.getQueue(
                            key = "SHOW_RATE_US",
                            itemClass = RateUsEvent::class.java,
                            sticky = true
                        ), event
                    )
                }
        }
    }

    suspend fun postRateUnEventIfNeed() {
        // The comparison with true makes a null result count as not visible.
        if (isRateUsRatingVisibleUseCase.load() == true) {
            postEvent(RateUsEvent())
        }
    }
}
