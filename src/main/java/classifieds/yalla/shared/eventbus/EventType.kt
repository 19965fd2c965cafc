package classifieds.yalla.shared.eventbus

import classifieds.yalla.event_bus.EventQueue
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.QueueRegistry

/**
 * The app-wide event queues, by name. The same name always gives the same queue, so a poster and
 * its observers meet on it.
 */
object EventType {

    private fun queue(key: String): EventQueue = QueueRegistry.getQueue(key, EventTarget::class.java)

    fun balanceChanged(): EventQueue = queue("WALLET_BALANCE_CHANGED_EVENT")

    fun bonusTransferred(): EventQueue = queue("BONUS_BALANCE_CHANGED_EVENT")

    fun categoriesSelected(): EventQueue = queue("CATEGORIES_SELECTED_EVENT")

    fun categoryChosen(): EventQueue = queue("PROFILE_FILTER_CATEGORY_CHOSEN_EVENT")

    fun filterChanged(): EventQueue = queue("FILTER_CHANGED_EVENT")

    fun filterLocationChosen(): EventQueue = queue("FILTER_LOCATION_CHOSEN_EVENT")

    fun addressLocation(): EventQueue = queue("ADDRESS_LOCATION_EVENT")

    fun loyaltyFlowClosed(): EventQueue = queue("LOYALTY_FLOW_CLOSED_EVENT")

    fun loyaltyLevelChanged(): EventQueue = queue("LOYALTY_LEVEL_CHANGED_EVENT")

    fun openDeepLink(): EventQueue = queue("DEEP_LINK_NAVIGATION_EVENT")

    fun rateUs(): EventQueue = queue("RATE_US_EVENT")

    fun lowMemory(): EventQueue = queue("LOW_MEMORY_EVENT")

    fun unauthorised(): EventQueue = queue("UNAUTHORISED")

    fun unauthorisedEvent(): EventQueue = unauthorised()

    fun unauthorisedEventType(): EventQueue = unauthorised()

    val LowMemoryEventType: EventQueue get() = lowMemory()

    object UnauthorisedEventType {
        fun addressLocationChosen(): EventQueue = EventType.addressLocation()

        fun postingParamsUpdated(): EventQueue = EventType.queue("PARAM_UPDATED_EVENT")
    }
}
