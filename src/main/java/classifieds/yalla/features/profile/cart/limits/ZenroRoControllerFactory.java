package classifieds.yalla.features.profile.cart.limits;

import javax.inject.Provider;

public final class ZenroRoControllerFactory implements factory.instance.InstanceFactory<ZenroRoController> {
    private final Provider<ZenroRoViewModel> viewModelProvider;

    public ZenroRoControllerFactory(Provider<ZenroRoViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * args is never read, so any value, null included, is accepted; only the view model provider
     * matters.
     */
    @Override
    public ZenroRoController newInstanceWithArguments(Object args) {

        return new ZenroRoController(viewModelProvider.get());
    }
}
