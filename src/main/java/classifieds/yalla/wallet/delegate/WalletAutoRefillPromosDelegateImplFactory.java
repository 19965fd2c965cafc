/*
 * Assembles a WalletAutoRefillPromosDelegateImpl from three providers: a WalletAutoRefillStorage,
 * a Refreshable and a Toaster. The constructor only stores the providers. Each get() reads every
 * provider once, from left to right, and returns a new delegate, so if one provider throws, no
 * delegate is built.
 */
package classifieds.yalla.wallet.delegate;

import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import text.bbcode.Refreshable;

import toast.Toaster;

public final class WalletAutoRefillPromosDelegateImplFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider promosProvider;
    /**
     * Must yield a WalletAutoRefillStorage, the first delegate argument.
     */
    private final Provider storageProvider;

    public WalletAutoRefillPromosDelegateImplFactory(Provider storageProvider, Provider promosProvider, Provider analyticsProvider) {
        this.storageProvider = storageProvider;
        this.promosProvider = promosProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static WalletAutoRefillPromosDelegateImplFactory create(Provider storageProvider, Provider promosProvider, Provider analyticsProvider) {
        return new WalletAutoRefillPromosDelegateImplFactory(storageProvider, promosProvider, analyticsProvider);
    }

    /**
     * Direct construction path that skips the providers. Use it when the three dependencies are
     * already at hand, passed in storage, Refreshable, Toaster order.
     */
    public static WalletAutoRefillPromosDelegateImpl newInstance(WalletAutoRefillStorage walletAutoRefillStorage, Refreshable refreshable, Toaster toaster) {
        return new WalletAutoRefillPromosDelegateImpl(walletAutoRefillStorage, refreshable, toaster);
    }

    @Override
    public WalletAutoRefillPromosDelegateImpl get() {
        // The constructor takes storage, promos, analytics. get() casts promosProvider to
        // Refreshable and analyticsProvider to Toaster. All three are Provider, so swapping
        // arguments compiles and only fails here with ClassCastException.
        return newInstance((WalletAutoRefillStorage) this.storageProvider.get(), (Refreshable) this.promosProvider.get(), (Toaster) this.analyticsProvider.get());
    }
}
