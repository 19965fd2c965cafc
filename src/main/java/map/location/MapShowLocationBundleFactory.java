/*
 * Creates DefaultMapShowLocationController instances from an untyped argument, pairing a
 * MapShowLocationBundle with the router the provider returns at the moment of creation.
 */
package map.location;

import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle;
import classifieds.yalla.shared.navigation.AppRouter;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class MapShowLocationBundleFactory implements InstanceFactory<DefaultMapShowLocationController> {
    private final Provider<AppRouter> routerProvider;

    public MapShowLocationBundleFactory(Provider<AppRouter> router) {
        this.routerProvider = router;
    }

    @Override
    public DefaultMapShowLocationController newInstanceWithArguments(Object arguments) {
        // Any other type, null included, is rejected; for the argument "x" the message reads
        // Expected followed by the bundle class name, but got 'x' instead.
        if (!(arguments instanceof MapShowLocationBundle)) {
            throw new IllegalArgumentException("Expected " + MapShowLocationBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        return new DefaultMapShowLocationController((MapShowLocationBundle) arguments, routerProvider.get());
    }
}
