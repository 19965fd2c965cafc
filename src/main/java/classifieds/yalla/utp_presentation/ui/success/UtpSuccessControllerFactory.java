package classifieds.yalla.utp_presentation.ui.success;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds a new controller on every call from the view model provider.
 */
public final class UtpSuccessControllerFactory implements InstanceFactory {
    private final Provider<UtpSuccessViewModel> viewModelProvider;

    public UtpSuccessControllerFactory(Provider<UtpSuccessViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public UtpSuccessController newInstanceWithArguments(Object arguments) {
        // Only a UtpSuccessBundle is accepted. Null is rejected.
        if (!(arguments instanceof UtpSuccessBundle)) {
            throw new IllegalArgumentException("Expected " + UtpSuccessBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        // The constructor takes the bundle first and the view model second.
        return new UtpSuccessController((UtpSuccessBundle) arguments, this.viewModelProvider.get());
    }
}
