/*
 * Callback contract: an implementation receives a ScreenNavigator and navigates through it.
 */
package classifieds.yalla.shared.navigation;

import app.navigation.ScreenNavigator;

public interface NavigationListener {

    void navigate(ScreenNavigator navigator);
}
