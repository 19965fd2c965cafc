/*
 * Builds a WalletScreenController from an injected view model and the WalletBundle passed as the
 * argument.
 */
package wallet2;

import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle;
import classifieds.yalla.wallet.ui.controller.wallet.WalletViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class WalletScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public WalletScreenFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public WalletScreenController newInstanceWithArguments(Object obj) {
        // null and every non-bundle type fail instanceof and reach the exception below. The
        // provider is asked for a view model only after the bundle is accepted.
        if (obj instanceof WalletBundle) {
            return new WalletScreenController((WalletViewModel) this.viewModelProvider.get(), (WalletBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + WalletBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
