/*
 * Dagger factory for WalletAutoRefillInfoViewModel. It stores three providers, and on each get()
 * it pulls one value from each, casts it and passes it to newInstance, which calls the
 * constructor. Fields pair with parameters only by position.
 */
package classifieds.yalla.wallet.ui.controller.autorefill.info;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import country.CountryManager2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.ScreenNavigator;

public final class WalletAutoRefillInfoViewModelFactory implements Factory<WalletAutoRefillInfoViewModel> {
	/**
	 * Yields the CountryManager2, passed first to the view model.
	 */
	private final Provider useCaseProvider;
	/**
	 * Yields the LocalizedResources, passed second.
	 */
	private final Provider storageProvider;
	/**
	 * Yields the ScreenNavigator, passed third.
	 */
	private final Provider autoRefillViewModelProvider;

	public WalletAutoRefillInfoViewModelFactory(Provider useCaseProvider,
	                                            Provider storageProvider,
	                                            Provider autoRefillViewModelProvider) {
		
		
		this.useCaseProvider = useCaseProvider;
		this.storageProvider = storageProvider;
		this.autoRefillViewModelProvider = autoRefillViewModelProvider;
	}

	public static WalletAutoRefillInfoViewModelFactory create(Provider useCaseProvider,
	                                             Provider storageProvider,
	                                             Provider autoRefillViewModelProvider) {
		return new WalletAutoRefillInfoViewModelFactory(useCaseProvider, storageProvider, autoRefillViewModelProvider);
	}

	public static WalletAutoRefillInfoViewModel newInstance(CountryManager2 useCase, LocalizedResources storage,
	                                               ScreenNavigator autoRefillViewModel) {
		return new WalletAutoRefillInfoViewModel(useCase, storage, autoRefillViewModel);
	}

	/**
	 * A new view model is built per call. Any provider that returns another type fails its cast
	 * with ClassCastException.
	 */
	@Override
	public WalletAutoRefillInfoViewModel get() {
		return newInstance((CountryManager2)useCaseProvider.get(), (LocalizedResources)storageProvider.get(), (ScreenNavigator)autoRefillViewModelProvider.get());
	}
}
