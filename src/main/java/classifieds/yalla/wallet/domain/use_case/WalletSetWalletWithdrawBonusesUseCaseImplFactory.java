/*
 * Builds a WalletSetWalletWithdrawBonusesUseCaseImpl from a WalletMapper and a WalletRepository,
 * and creates a new use case on every get() call. get() reads the mapper provider before the
 * repository provider, so if the mapper provider throws, the repository provider is never read.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.WalletMapper;

public final class WalletSetWalletWithdrawBonusesUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletMapper, the first argument.
     */
    private final Provider walletMapperProvider;
    /**
     * Must yield a WalletRepository, the second argument.
     */
    private final Provider walletRepositoryProvider;

    /**
     * The mapper provider comes first here, while the balance factories take the repository first.
     * Both are Provider, so a swap compiles and fails only in get().
     */
    public WalletSetWalletWithdrawBonusesUseCaseImplFactory(Provider walletMapperProvider, Provider walletRepositoryProvider) {
        this.walletMapperProvider = walletMapperProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    public static WalletSetWalletWithdrawBonusesUseCaseImplFactory create(Provider walletMapperProvider, Provider walletRepositoryProvider) {
        return new WalletSetWalletWithdrawBonusesUseCaseImplFactory(walletMapperProvider, walletRepositoryProvider);
    }

    /**
     * Direct construction with the mapper first and the repository second, with no providers
     * involved.
     */
    public static WalletSetWalletWithdrawBonusesUseCaseImpl newInstance(WalletMapper walletMapper, WalletRepository walletRepository) {
        return new WalletSetWalletWithdrawBonusesUseCaseImpl(walletMapper, walletRepository);
    }

    @Override
    public WalletSetWalletWithdrawBonusesUseCaseImpl get() {
        return newInstance((WalletMapper) this.walletMapperProvider.get(), (WalletRepository) this.walletRepositoryProvider.get());
    }
}
