/*
 * Builds a WalletAutoRefillScreenController from an untyped argument that must be a
 * WalletAutoRefillBundle. The bundle is paired with the view model that the injected provider
 * supplies at that call.
 */
package wallet.autorefill;

import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillBundle;
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillViewModel;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class WalletAutoRefillBundleFactory implements InstanceFactory {

    private final Provider<WalletAutoRefillViewModel> viewModelProvider;

    public WalletAutoRefillBundleFactory(Provider<WalletAutoRefillViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public WalletAutoRefillScreenController newInstanceWithArguments(Object argument) {
        // Any other type, including null, fails with an IllegalArgumentException whose message
        // names the expected class and the argument given.
        if (!(argument instanceof WalletAutoRefillBundle)) {
            throw new IllegalArgumentException("Expected " + WalletAutoRefillBundle.class.getName() + ", but got '" + argument + "' instead.");
        }
        WalletAutoRefillBundle walletAutoRefillBundle = (WalletAutoRefillBundle) argument;
        // The provider is asked at each call rather than at construction.
        return new WalletAutoRefillScreenController(walletAutoRefillBundle, viewModelProvider.get());
    }
}
