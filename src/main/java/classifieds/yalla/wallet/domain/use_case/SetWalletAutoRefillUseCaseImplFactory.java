/*
 * Dagger factory that holds one raw provider. create is a static shorthand for the constructor,
 * and get reads the provider and casts its value before calling newInstance.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Both get() and newInstance produce a SetWalletAutoRefillUseCaseImpl over the given
 * WalletRepository, new on each call.
 */
public final class SetWalletAutoRefillUseCaseImplFactory implements Factory {
    private final Provider walletRepositoryProvider;

    public SetWalletAutoRefillUseCaseImplFactory(Provider walletRepositoryProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static SetWalletAutoRefillUseCaseImplFactory create(Provider walletRepositoryProvider) {
        return new SetWalletAutoRefillUseCaseImplFactory(walletRepositoryProvider);
    }

    public static SetWalletAutoRefillUseCaseImpl newInstance(WalletRepository walletRepository) {
        return new SetWalletAutoRefillUseCaseImpl(walletRepository);
    }

    @Override
    public SetWalletAutoRefillUseCaseImpl get() {
        // A provider value of any other type fails here with ClassCastException.
        return newInstance((WalletRepository) this.walletRepositoryProvider.get());
    }
}
