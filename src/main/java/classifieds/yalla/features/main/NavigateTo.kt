package classifieds.yalla.features.main

/**
 * Falls back to an empty screen tag when no view is attached.
 */
suspend fun TabMenuPresenter.navigateTo() {
    // The router's first parameter keeps its default value
    appRouter.returnTo(screenTag = presenterView?.currentTitle ?: "")
}
