package classifieds.yalla.wallet.domain.use_case;

import classifieds.yalla.wallet.data.repository.WalletRepository;

import di.Factory;
import di.Provider2;

import storage.WalletMapper;

/**
 * Builds a new replenishment use case on every get. The providers are only stored until then.
 */
public final class WalletPreregisteredReplenishmentUseCaseFactory implements Factory<WalletGetWalletPreregisteredReplenishmentUseCaseImpl> {
	private final Provider2 repositoryProvider;
	private final Provider2 configProvider;

	public WalletPreregisteredReplenishmentUseCaseFactory(Provider2 repositoryProvider,
	                                              Provider2 configProvider) {
		
		
		this.repositoryProvider = repositoryProvider;
		this.configProvider = configProvider;
	}

	public static WalletPreregisteredReplenishmentUseCaseFactory create(Provider2 repositoryProvider,
	                                                            Provider2 configProvider) {
		return new WalletPreregisteredReplenishmentUseCaseFactory(repositoryProvider, configProvider);
	}

	public static WalletGetWalletPreregisteredReplenishmentUseCaseImpl newInstance(WalletRepository repository,
        WalletMapper walletMapper) {
		return new WalletGetWalletPreregisteredReplenishmentUseCaseImpl(repository, walletMapper);
	}

	@Override
	public WalletGetWalletPreregisteredReplenishmentUseCaseImpl get() {
		// repositoryProvider must yield a WalletRepository and configProvider a WalletMapper,
		// despite its name, or the casts throw ClassCastException.
		return newInstance((WalletRepository)repositoryProvider.get(), (WalletMapper)configProvider.get());
	}
}
