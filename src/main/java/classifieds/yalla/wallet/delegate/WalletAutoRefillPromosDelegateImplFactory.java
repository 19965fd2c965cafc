package classifieds.yalla.wallet.delegate;

import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage;

import inject.Factory;
import inject.Provider2;

import text.bbcode.Refreshable;

import ui.Toaster;

/**
 * A new delegate is built on every get().
 */
public final class WalletAutoRefillPromosDelegateImplFactory implements Factory {
    private final Provider2 analyticsProvider;
    private final Provider2 promosProvider;
    private final Provider2 storageProvider;

    public WalletAutoRefillPromosDelegateImplFactory(Provider2 storageProvider, Provider2 promosProvider, Provider2 analyticsProvider) {
        this.storageProvider = storageProvider;
        this.promosProvider = promosProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static WalletAutoRefillPromosDelegateImplFactory create(Provider2 storageProvider, Provider2 promosProvider, Provider2 analyticsProvider) {
        return new WalletAutoRefillPromosDelegateImplFactory(storageProvider, promosProvider, analyticsProvider);
    }

    public static WalletAutoRefillPromosDelegateImpl newInstance(WalletAutoRefillStorage walletAutoRefillStorage, Refreshable refreshable, Toaster toaster) {
        return new WalletAutoRefillPromosDelegateImpl(walletAutoRefillStorage, refreshable, toaster);
    }

    @Override
    public WalletAutoRefillPromosDelegateImpl get() {
        // The constructor takes storage, promos, analytics. get() casts promosProvider to
        // Refreshable and analyticsProvider to Toaster. All three are Provider2, so swapping
        // arguments compiles and only fails here with ClassCastException.
        return newInstance((WalletAutoRefillStorage) this.storageProvider.get(), (Refreshable) this.promosProvider.get(), (Toaster) this.analyticsProvider.get());
    }
}
