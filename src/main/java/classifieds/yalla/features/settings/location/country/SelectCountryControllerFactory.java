/*
 * Creates SelectCountryController instances from a runtime argument, pairing each with a
 * SelectCountryViewModel fetched from the provider on every call.
 */
package classifieds.yalla.features.settings.location.country;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class SelectCountryControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public SelectCountryControllerFactory(Provider viewModelProvider2) {
        this.viewModelProvider = viewModelProvider2;
    }

    @Override
    public SelectCountryController newInstanceWithArguments(Object obj) {
        if (obj instanceof SelectCountryBundle) {
            return new SelectCountryController((SelectCountryViewModel) this.viewModelProvider.get(), (SelectCountryBundle) obj);
        }
        // Any argument that is not a SelectCountryBundle, null included, fails here with a message
        // naming the expected class and the received value.
        throw new IllegalArgumentException("Expected " + SelectCountryBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
