/*
 * Dagger factory in which create wraps a raw provider and get reads that provider and passes its
 * value to newInstance. newInstance can also be called directly with a typed repository.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() yields a DisableAutoRefillUseCaseImpl over the supplied WalletRepository, new on each
 * call. A provider of another type throws ClassCastException.
 */
public final class DisableAutoRefillUseCaseImplFactory implements Factory {
    /**
     * A raw Provider, so its type is checked only by the cast in get().
     */
    private final Provider walletRepositoryProvider;

    public DisableAutoRefillUseCaseImplFactory(Provider walletRepositoryProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static DisableAutoRefillUseCaseImplFactory create(Provider walletRepositoryProvider) {
        return new DisableAutoRefillUseCaseImplFactory(walletRepositoryProvider);
    }

    public static DisableAutoRefillUseCaseImpl newInstance(WalletRepository walletRepository) {
        return new DisableAutoRefillUseCaseImpl(walletRepository);
    }

    @Override
    public DisableAutoRefillUseCaseImpl get() {
        // The provider is read on every get(), so whatever it returns at that moment is used.
        return newInstance((WalletRepository) this.walletRepositoryProvider.get());
    }
}
