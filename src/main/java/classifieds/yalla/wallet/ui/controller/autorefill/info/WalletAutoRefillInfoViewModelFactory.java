package classifieds.yalla.wallet.ui.controller.autorefill.info;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import country.CountryManager2;

import di.Factory;
import di.Provider2;

import app.navigation.ScreenNavigator;

/**
 * Builds a new info view model on every get. By position, useCaseProvider supplies a
 * CountryManager2 and autoRefillViewModelProvider a ScreenNavigator, whatever their names say.
 */
public final class WalletAutoRefillInfoViewModelFactory implements Factory<WalletAutoRefillInfoViewModel> {
	private final Provider2 useCaseProvider;
	private final Provider2 storageProvider;
	private final Provider2 autoRefillViewModelProvider;

	public WalletAutoRefillInfoViewModelFactory(Provider2 useCaseProvider,
	                                            Provider2 storageProvider,
	                                            Provider2 autoRefillViewModelProvider) {
		
		
		this.useCaseProvider = useCaseProvider;
		this.storageProvider = storageProvider;
		this.autoRefillViewModelProvider = autoRefillViewModelProvider;
	}

	public static WalletAutoRefillInfoViewModelFactory create(Provider2 useCaseProvider,
	                                             Provider2 storageProvider,
	                                             Provider2 autoRefillViewModelProvider) {
		return new WalletAutoRefillInfoViewModelFactory(useCaseProvider, storageProvider, autoRefillViewModelProvider);
	}

	public static WalletAutoRefillInfoViewModel newInstance(CountryManager2 useCase, LocalizedResources storage,
	                                               ScreenNavigator autoRefillViewModel) {
		return new WalletAutoRefillInfoViewModel(useCase, storage, autoRefillViewModel);
	}

	@Override
	public WalletAutoRefillInfoViewModel get() {
		// Calls the providers in argument order. A provider that yields another type makes its
		// cast throw ClassCastException.
		return newInstance((CountryManager2)useCaseProvider.get(), (LocalizedResources)storageProvider.get(), (ScreenNavigator)autoRefillViewModelProvider.get());
	}
}
