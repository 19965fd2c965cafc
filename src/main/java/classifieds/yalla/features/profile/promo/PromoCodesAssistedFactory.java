/*
 * Builds a promo codes controller from a caller-supplied argument, pairing it with a view model
 * drawn from the injected provider on every call.
 */
package classifieds.yalla.features.profile.promo;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class PromoCodesAssistedFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public PromoCodesAssistedFactory(final Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public PromoCodesController newInstanceWithArguments(final Object arguments) {
        // Null or any non-bundle argument is rejected, since instanceof is false for null; the
        // message gives the expected class and the received value.
        if (!(arguments instanceof PromoCodesBundle)) {
            throw new IllegalArgumentException("Expected " + (PromoCodesBundle.class.getName()) + ", but got '" + arguments + "' instead.");
        }

        final PromoCodesBundle bundle = (PromoCodesBundle)arguments;
        return new PromoCodesController(bundle, (PromoCodesViewModel)viewModelProvider.get());
    }
}
