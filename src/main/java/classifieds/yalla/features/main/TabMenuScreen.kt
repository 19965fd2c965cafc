/*
 * Describes the navigation target for TabMenuController, carrying its bundle. As a data class, two
 * screens are equal when their bundles are equal.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import app.ui.transition.BaseChangeHandler

data class TabMenuScreen(
    private val args: TabMenuBundle
) : ControllerScreen(TabMenuController::class, args) {

    override fun routerTransaction(): RouterTransaction =
        createDefaultRouterTransaction(screenKey, controllerClass, args).apply {
            // Pushing fades the tab menu in over 200 ms; popping uses BaseChangeHandler instead.
            pushChangeHandler(FadeChangeHandler(200))
            popChangeHandler(BaseChangeHandler())
        }
}
