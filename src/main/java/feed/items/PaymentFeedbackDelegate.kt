package feed.items

/**
 * Payment feedback on the home feed; no member is called through it.
 */
interface PaymentFeedbackDelegate
