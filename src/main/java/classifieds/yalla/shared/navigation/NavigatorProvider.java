/*
 * Dagger factory that returns a new NoOpNavigationListener on each get, and exposes itself as one
 * shared instance through a holder class.
 */
package classifieds.yalla.shared.navigation;

import dagger.internal.Factory;

public final class NavigatorProvider implements Factory {
    @Override public NoOpNavigationListener get() {
        return createNavigator();
    }

    public static NoOpNavigationListener createNavigator() {
        return new NoOpNavigationListener();
    }

    public static NavigatorProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The nested holder delays building INSTANCE until getInstance first touches it.
     */
    private static abstract class InstanceHolder {
        static final NavigatorProvider INSTANCE = new NavigatorProvider();
    }
}
