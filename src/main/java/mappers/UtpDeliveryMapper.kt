package mappers

import classifieds.yalla.utp.data.model.UtpDeliveryDTO
import classifieds.yalla.utp.domain.model.UtpDelivery
import java.util.concurrent.TimeUnit

/**
 * A null delivery maps to the defaults of UtpDeliveryDTO (not free, 3 days, 14 free-return
 * days). The time left comes from free_endtime_diff, in seconds.
 */
fun mapToUtpDelivery(dto: UtpDeliveryDTO?, sign: String): UtpDelivery {
    val delivery = dto ?: UtpDeliveryDTO()
    return UtpDelivery(
        isFree = delivery.isFree ?: false,
        freeEndTimeMillis = TimeUnit.SECONDS.toMillis(delivery.freeEndTimeDiff ?: 0L),
        cost = delivery.cost ?: 0.0,
        currency = sign,
        days = delivery.days ?: 3,
        freeReturnDays = delivery.freeReturnDays ?: 14
    )
}
