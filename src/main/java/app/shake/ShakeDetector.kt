package app.shake

import android.view.KeyEvent
import classifieds.yalla.shared.BackKeyHandler
import classifieds.yalla.shared.navigation.AppRouter
import javax.inject.Inject

/**
 * The dev-settings key handler. Without the developer tools it consumes no key and opens nothing.
 */
class ShakeDetector @Inject constructor() : BackKeyHandler {

    override fun attachRouter(appRouter: AppRouter) {}

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean = false

    override fun unregister() {}
}
