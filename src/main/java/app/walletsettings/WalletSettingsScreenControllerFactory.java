/*
 * Builds a WalletSettingsScreenController, taking a fresh view model from the provider on each
 * call. The argument object is neither checked nor used, so any value, null included, is accepted.
 */
package app.walletsettings;

import classifieds.yalla.wallet.ui.controller.settings.WalletSettingsViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class WalletSettingsScreenControllerFactory implements InstanceFactory {
    private final Provider<WalletSettingsViewModel> viewModelProvider;

    public WalletSettingsScreenControllerFactory(Provider<WalletSettingsViewModel> provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public WalletSettingsScreenController newInstanceWithArguments(Object obj) {
        return new WalletSettingsScreenController(this.viewModelProvider.get());
    }
}
