/*
 * Builds a TopUpWalletScreenController from a view model obtained from its Provider and a
 * TopUpWalletBundle passed as the untyped arguments.
 */
package topupwallet;

import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletBundle;
import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class TopUpWalletFactory implements InstanceFactory {
    private final Provider<TopUpWalletViewModel> viewModelProvider;

    public TopUpWalletFactory(Provider<TopUpWalletViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public TopUpWalletScreenController newInstanceWithArguments(Object arguments) {
        // instanceof is false for null, so a null or wrongly typed argument fails here with an
        // IllegalArgumentException naming the expected class, before the provider is asked for a
        // view model.
        if (!(arguments instanceof TopUpWalletBundle)) {
            throw new IllegalArgumentException("Expected " + TopUpWalletBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        TopUpWalletBundle topUpWalletBundle = (TopUpWalletBundle) arguments;
        return new TopUpWalletScreenController(this.viewModelProvider.get(), topUpWalletBundle);
    }
}
