package mapper

import app.delivery2.UtpDeliveryModel
import classifieds.yalla.utp.domain.model.UtpDelivery
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow

/**
 * freeEndTime is the running countdown, or null when no timer was started.
 */
fun UtpDelivery.mapToDeliveryState(freeEndTime: StateFlow<LocalTime>?): UtpDeliveryModel =
    UtpDeliveryModel(
        isFree = isFree,
        freeEndTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(freeEndTimeMillis),
        freeEndTime = freeEndTime,
        cost = cost,
        currency = currency,
        days = days,
        freeReturnDays = freeReturnDays
    )
