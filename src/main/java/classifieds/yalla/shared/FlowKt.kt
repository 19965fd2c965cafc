package classifieds.yalla.shared

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits 0, 1, 2, ... one value per period, the first after one full period, until the collector
 * is cancelled.
 */
fun intervalFlow(period: Long, unit: TimeUnit): Flow<Long> = flow {
    var tick = 0L
    while (true) {
        delay(unit.toMillis(period))
        emit(tick++)
    }
}
