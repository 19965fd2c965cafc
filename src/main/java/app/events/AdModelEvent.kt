/*
 * Event bus payload carrying an ad, its id, or neither.
 */
package app.events

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.feed.AdModel

data class AdModelEvent(val ad: AdModel? = null,
                        val adId: Long? = null
) : EventTarget
