package app.devtools

/** Hands each link the app is opened with to the debugging tools; release builds bind a no-op. */
interface FlipperLinkHandler {
    fun handleDeepLink(url: String?)
}
