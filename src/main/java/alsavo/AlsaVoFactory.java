package alsavo;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.feed_presentation.ui.custom.AlsaVoBundle;
import classifieds.yalla.feed_presentation.ui.custom.AlsaVoViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds a new controller on every call. Both providers are asked for an instance each time.
 */
public final class AlsaVoFactory implements InstanceFactory {
    private final Provider<TabMenuCartHandler> cartHandlerProvider;
    private final Provider<AlsaVoViewModel> viewModelProvider;

    public AlsaVoFactory(Provider<AlsaVoViewModel> viewModelProvider, Provider<TabMenuCartHandler> cartHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.cartHandlerProvider = cartHandlerProvider;
    }

    @Override // factory.instance.InstanceFactory
    public AlsaVoController newInstanceWithArguments(Object arguments) {
        // Only a AlsaVoBundle is accepted. Null fails as well, because instanceof is false for
        // null, and the message then shows 'null'.
        if (!(arguments instanceof AlsaVoBundle)) {
            throw new IllegalArgumentException("Expected " + AlsaVoBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        AlsaVoBundle alsaVoBundle = (AlsaVoBundle) arguments;
        return new AlsaVoController(alsaVoBundle, this.viewModelProvider.get(), this.cartHandlerProvider.get());
    }
}
