/*
 * Builds a WalletGetWalletAutoRefillAmountsUseCaseImpl from a WalletMapper and a WalletRepository,
 * and makes a new use case on each get() call. get() reads the mapper provider before the
 * repository provider, following Java's left-to-right argument order. If the mapper provider
 * throws, the repository provider is never read.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.WalletMapper;

public final class WalletGetWalletAutoRefillAmountsUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletMapper, the first argument.
     */
    private final Provider walletMapperProvider;
    /**
     * Must yield a WalletRepository, the second argument.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The mapper provider comes first, unlike the balance factories. Both are Provider, so a swap
     * compiles and surfaces as ClassCastException in get().
     */
    public WalletGetWalletAutoRefillAmountsUseCaseImplFactory(Provider walletMapperProvider, Provider walletRepositoryProvider) {
        this.walletMapperProvider = walletMapperProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static WalletGetWalletAutoRefillAmountsUseCaseImplFactory create(Provider walletMapperProvider, Provider walletRepositoryProvider) {
        return new WalletGetWalletAutoRefillAmountsUseCaseImplFactory(walletMapperProvider, walletRepositoryProvider);
    }

    /**
     * Direct construction from concrete values, with the mapper first and the repository second.
     */
    public static WalletGetWalletAutoRefillAmountsUseCaseImpl newInstance(WalletMapper walletMapper, WalletRepository walletRepository) {
        return new WalletGetWalletAutoRefillAmountsUseCaseImpl(walletMapper, walletRepository);
    }

    @Override
    public WalletGetWalletAutoRefillAmountsUseCaseImpl get() {
        return newInstance((WalletMapper) this.walletMapperProvider.get(), (WalletRepository) this.walletRepositoryProvider.get());
    }
}
