package classifieds.yalla.loyalty_presentation.ui.upgrade

/** Runs the plain error [handler] of [freeSaveLevel] where a suspend one is expected. */
internal suspend fun handleFreeSaveLevelError(handler: (Throwable) -> Unit, error: Throwable) {
    // Anything the handler throws propagates to the suspend caller.
    handler(error)
}
