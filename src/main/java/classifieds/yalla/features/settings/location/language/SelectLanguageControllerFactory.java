/*
 * Creates SelectLanguageController instances from a runtime argument, pairing each with a
 * SelectLanguageViewModel fetched from the provider on every call.
 */
package classifieds.yalla.features.settings.location.language;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class SelectLanguageControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public SelectLanguageControllerFactory(Provider viewModelProvider2) {
        this.viewModelProvider = viewModelProvider2;
    }

    @Override
    public SelectLanguageController newInstanceWithArguments(Object obj) {
        if (obj instanceof SelectLanguageBundle) {
            // The view model is fetched only after the argument passes the SelectLanguageBundle
            // check, so a rejected argument never reaches the provider.
            return new SelectLanguageController((SelectLanguageViewModel) this.viewModelProvider.get(), (SelectLanguageBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + SelectLanguageBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
