/*
 * Builds a PurposeController from a PurposeBundle argument plus a PurposeViewModel fetched from
 * the provider on each call. Any other argument, null included, fails the instanceof check and
 * throws IllegalArgumentException.
 */
package classifieds.yalla.features.freedom.suppliers.purpose;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class PurposeControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public PurposeControllerFactory(Provider provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public PurposeController newInstanceWithArguments(Object arg) {
        if (arg instanceof PurposeBundle) {
            // A provider that returns something other than a PurposeViewModel throws
            // ClassCastException here.
            return new PurposeController((PurposeBundle) arg, (PurposeViewModel) this.viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + PurposeBundle.class.getName() + ", but got '" + arg + "' instead.");
    }
}
