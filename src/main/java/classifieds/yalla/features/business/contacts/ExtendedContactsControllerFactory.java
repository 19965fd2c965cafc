/*
 * Builds ExtendedContactsController objects from a runtime bundle plus a view model that is
 * fetched fresh for each call.
 */
package classifieds.yalla.features.business.contacts;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ExtendedContactsControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public ExtendedContactsControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ExtendedContactsController newInstanceWithArguments(Object args) {
        // Any argument that is not an ExtendedContactsBundle, null included, throws
        // IllegalArgumentException naming the received value.
        if (!(args instanceof ExtendedContactsBundle)) {
            throw new IllegalArgumentException("Expected " + ExtendedContactsBundle.class.getName() + ", but got '" + args + "' instead.");
        } else {
            ExtendedContactsBundle bundle = (ExtendedContactsBundle) args;
            // The untyped provider's result is cast, so a provider that yields another type throws
            // ClassCastException.
            return new ExtendedContactsController(bundle, (ExtendedContactsViewModel) viewModelProvider.get());
        }
    }
}
