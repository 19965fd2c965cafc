/*
 * Builds a SettingsController around a SettingsViewModel that it gets from the injected provider
 * each time newInstanceWithArguments runs.
 */
package classifieds.yalla.features.settings;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SettingsControllerFactory implements InstanceFactory {

    private final Provider<SettingsViewModel> viewModelProvider;

    public SettingsControllerFactory(Provider<SettingsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public SettingsController newInstanceWithArguments(Object args) {
        // The args value is ignored. Each controller receives whatever view model the provider
        // returns at that moment.
        return new SettingsController(viewModelProvider.get());
    }
}
