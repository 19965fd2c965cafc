/*
 * Posts a rate-us event on the app event bus after a delay. It does so only when the visibility
 * use case allows it. postRateUnEventIfNeed checks the use case and then returns without waiting,
 * because postEvent launches a coroutine in appScope. That coroutine waits and then posts under
 * the rateUs event type.
 */
package classifieds.yalla.features.rating.rateus.utils

import classifieds.yalla.rating.rate_us.domain.IsRateUsRatingVisibleUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import coroutines.AppCoroutineScope
import dispatchers.CoroutineDispatchers
import events.RateUsEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RateUsEventManager(
    private val eventBus: EventBus,
    private val appScope: AppCoroutineScope,
    private val isRateUsRatingVisibleUseCase: IsRateUsRatingVisibleUseCase,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    companion object

    private fun postEvent(event: RateUsEvent) {
        appScope.launch {
            // The event is posted after a five minute delay
            flow {
                delay(TimeUnit.MINUTES.toMillis(5))
                emit(event)
            }
                .flowOn(coroutineDispatchers.io)
                .collect {
                    eventBus.post(EventType.rateUs(), event)
                }
        }
    }

    /**
     * Each call that passes the check schedules its own event, so repeated calls within the delay
     * post more than one event.
     */
    suspend fun postRateUnEventIfNeed() {
        if (isRateUsRatingVisibleUseCase.execute()) {
            postEvent(RateUsEvent())
        }
    }
}
