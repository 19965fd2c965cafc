package app.cart

/**
 * The UTP success screen's view and taps on its cart feed, each reported to analytics.
 */
interface CartFeedActions {
    fun trackScreen(screenName: String)

    fun trackUtpShown()

    fun trackUtpClosed()

    fun trackUtpStart()
}
