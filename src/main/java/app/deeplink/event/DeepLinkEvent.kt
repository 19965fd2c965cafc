/*
 * Wraps a deep link, which may be null, so it can be posted as an event bus target.
 */
package app.deeplink.event

import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.event_bus.EventTarget

data class DeepLinkEvent(
   val link: Link?
): EventTarget
