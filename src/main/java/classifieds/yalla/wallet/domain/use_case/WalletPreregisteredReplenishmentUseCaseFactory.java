/*
 * Builds WalletGetWalletPreregisteredReplenishmentUseCaseImpl for Dagger from two providers stored
 * at construction. get() pulls one value from each provider, casts them to WalletRepository and
 * WalletMapper, and hands both to newInstance. Callers that already hold ready values may call
 * newInstance directly.
 */
package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.WalletMapper;

public final class WalletPreregisteredReplenishmentUseCaseFactory implements Factory<WalletGetWalletPreregisteredReplenishmentUseCaseImpl> {
	private final Provider repositoryProvider;
	private final Provider configProvider;

	public WalletPreregisteredReplenishmentUseCaseFactory(Provider repositoryProvider,
	                                              Provider configProvider) {
		
		
		this.repositoryProvider = repositoryProvider;
		this.configProvider = configProvider;
	}

	public static WalletPreregisteredReplenishmentUseCaseFactory create(Provider repositoryProvider,
	                                                            Provider configProvider) {
		return new WalletPreregisteredReplenishmentUseCaseFactory(repositoryProvider, configProvider);
	}

	public static WalletGetWalletPreregisteredReplenishmentUseCaseImpl newInstance(WalletRepository repository,
        WalletMapper walletMapper) {
		return new WalletGetWalletPreregisteredReplenishmentUseCaseImpl(repository, walletMapper);
	}

	/**
	 * configProvider supplies the WalletMapper and repositoryProvider the WalletRepository. A
	 * provider that yields another type fails its cast with ClassCastException, and every call
	 * builds a new use case.
	 */
	@Override
	public WalletGetWalletPreregisteredReplenishmentUseCaseImpl get() {
		return newInstance((WalletRepository)repositoryProvider.get(), (WalletMapper)configProvider.get());
	}
}
