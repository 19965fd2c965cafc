/*
 * Builds NPSRateDialogController instances from an untyped argument, pairing a RatingBundle with a
 * view model from the injected provider.
 */
package classifieds.yalla.features.rating.nps;

import classifieds.yalla.features.rating.bundle.RatingBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class NPSRateDialogControllerFactory implements InstanceFactory {

    private final Provider<NPSRateViewModel> viewModelProvider;

    public NPSRateDialogControllerFactory(Provider<NPSRateViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public NPSRateDialogController newInstanceWithArguments(Object args) {
        // Rejects anything but a RatingBundle, null included, since instanceof is false for null;
        // the message names the expected class and echoes the argument it got.
        if (!(args instanceof RatingBundle)) {
            throw new IllegalArgumentException("Expected "
                    + RatingBundle.class.getName()
                    + ", but got '"
                    + args
                    + "' instead.");
        }

        RatingBundle bundle = (RatingBundle) args;
        // The view model is requested from the provider on every call, not cached here.
        return new NPSRateDialogController(bundle, viewModelProvider.get());
    }
}
