/*
 * Builds a CategoriesLimitController from a runtime argument, pairing it with a view model fetched
 * from the injected provider on each call.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CategoriesLimitControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public CategoriesLimitControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public CategoriesLimitController newInstanceWithArguments(Object arg) {
        // Only a CategoriesLimitBundle is accepted; any other value, null included, reaches the
        // exception, and the provider is never asked for a view model.
        if (arg instanceof CategoriesLimitBundle) {
            return new CategoriesLimitController((CategoriesLimitBundle) arg, (CategoriesLimitViewModel) this.viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + CategoriesLimitBundle.class.getName() + ", but got '" + arg + "' instead.");
    }
}
