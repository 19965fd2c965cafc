package home

/** The home screen's view of the saved-search unread counter; SubscriptionsUnreadCounterStorage is it. */
interface SubscriptionsUnreadCounter
