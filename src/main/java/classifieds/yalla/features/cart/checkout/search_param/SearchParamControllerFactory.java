/*
 * Builds a SearchParamController from a caller-supplied argument object plus a view model taken
 * from the injected provider, and rejects any argument that is not a SearchParamBundle.
 */
package classifieds.yalla.features.cart.checkout.search_param;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class SearchParamControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public SearchParamControllerFactory(Provider provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public SearchParamController newInstanceWithArguments(Object arguments) {
        // A null argument also fails this check, so it reaches the exception below rather than the
        // controller constructor.
        if (arguments instanceof SearchParamBundle) {
            return new SearchParamController((SearchParamBundle) arguments, (SearchParamViewModel) viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + SearchParamBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
}
