/*
 * Builds RateUsDialogController instances from an untyped argument, combining the RatingBundle
 * with a view model fetched from the injected provider.
 */
package classifieds.yalla.features.rating.rateus;

import classifieds.yalla.features.rating.bundle.RatingBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class RateUsDialogControllerFactory implements InstanceFactory {

    private final Provider<RateUsDialogViewModel> viewModelProvider;

    public RateUsDialogControllerFactory(Provider<RateUsDialogViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public RateUsDialogController newInstanceWithArguments(Object args) {
        // A null argument fails here too, because instanceof is false for null; the exception text
        // names RatingBundle and prints whatever arrived instead.
        if (!(args instanceof RatingBundle)) {
            throw new IllegalArgumentException("Expected "
                    + RatingBundle.class.getName()
                    + ", but got '"
                    + args
                    + "' instead.");
        }

        RatingBundle bundle = (RatingBundle) args;
        // The view model is requested from the provider on every call, not cached here.
        return new RateUsDialogController(bundle, viewModelProvider.get());
    }
}
