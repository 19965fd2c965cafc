/*
 * Event-bus event for a subscription change; either id may be null.
 */
package app.subscription.event

import classifieds.yalla.event_bus.EventTarget

data class SubscriptionStatusEvent(val newSubscriptionId: Long?, val oldSubscriptionId: Long?) :
    EventTarget
