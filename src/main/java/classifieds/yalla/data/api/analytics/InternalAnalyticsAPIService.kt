package classifieds.yalla.data.api.analytics

import I9.a_2
import I9.o_2
import I9.y_2
import classifieds.yalla.features.tracking.v2.provider.internal.InternalEvent

/**
 * The caller supplies the full request URL on each call.
 */
interface InternalAnalyticsAPIService {

    @o_2
    suspend fun sendEvents(
            @y_2 url: String,
            @a_2 events: List<InternalEvent>
    )

}
