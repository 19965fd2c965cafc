package classifieds.yalla.loyalty_presentation.ui.upgrade

/** Runs the plain error [handler] of [loadAchievementData] where a suspend one is expected. */
internal suspend fun handleLoadAchievementDataError(handler: (Throwable) -> Unit, error: Throwable) {
    // An exception thrown by the handler reaches the suspend caller unchanged.
    handler(error)
}
