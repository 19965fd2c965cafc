/*
 * A NavigationListener whose navigate ignores the navigator and does nothing.
 */
package classifieds.yalla.shared.navigation

import app.navigation.ScreenNavigator

class NoOpNavigationListener : NavigationListener {
    override fun navigate(router: ScreenNavigator) { }
}
