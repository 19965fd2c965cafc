/*
 * Builds a WalletTransactionsHistoryScreenController from the injected view-model provider. It
 * ignores its argument, so any value, null included, yields a controller.
 */
package wallet.history;

import classifieds.yalla.wallet.ui.controller.history.WalletTransactionsHistoryViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class WalletTransactionsHistoryFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public WalletTransactionsHistoryFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public WalletTransactionsHistoryScreenController newInstanceWithArguments(Object obj) {
        // The raw Provider's result is cast, so the provider must yield a
        // WalletTransactionsHistoryViewModel or this call throws ClassCastException.
        return new WalletTransactionsHistoryScreenController((WalletTransactionsHistoryViewModel) this.viewModelProvider.get());
    }
}
