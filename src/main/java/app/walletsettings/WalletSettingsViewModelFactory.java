package app.walletsettings;

import classifieds.yalla.wallet.ui.controller.settings.WalletSettingsViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class WalletSettingsViewModelFactory implements InstanceFactory {
    private final Provider<WalletSettingsViewModel> viewModelProvider;

    public WalletSettingsViewModelFactory(Provider<WalletSettingsViewModel> provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public WalletSettingsScreenController newInstanceWithArguments(Object obj) {
        return new WalletSettingsScreenController(this.viewModelProvider.get());
    }
}
