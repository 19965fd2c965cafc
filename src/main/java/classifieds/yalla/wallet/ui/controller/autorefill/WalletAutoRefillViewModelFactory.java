/*
 * Dagger factory for WalletAutoRefillViewModel. It keeps fourteen providers, and on each get() it
 * draws one value from every provider, casts each to the matching parameter type and passes them
 * to newInstance, which calls the constructor. Providers pair with constructor parameters purely
 * by position, so a field's name does not tell which dependency it supplies; the field comments
 * give the mapping. The constructor and create only store the providers and call none of them.
 */
package classifieds.yalla.wallet.ui.controller.autorefill;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage;
import classifieds.yalla.wallet.delegate.WalletDelegate;
import classifieds.yalla.wallet.domain.use_case.WalletCreateReplenishUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillInfoUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletReplenishUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import text.bbcode.Identifiable;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import results.ResultHandler;

import toast.Toaster;

public final class WalletAutoRefillViewModelFactory implements Factory<WalletAutoRefillViewModel> {
	private final Provider repositoryProvider;
	private final Provider settingsRepositoryProvider;
	/**
	 * Yields the WalletAnalytics, passed third to the view model.
	 */
	private final Provider analyticsProvider;
	/**
	 * Yields the WalletGetWalletAutoRefillInfoUseCase, passed fourth.
	 */
	private final Provider fetchUseCaseProvider;
	/**
	 * Yields the WalletGetWalletAutoRefillNewUseCase, passed fifth.
	 */
	private final Provider saveUseCaseProvider;
	/**
	 * Yields the WalletGetWalletAutoRefillUseCase, passed sixth.
	 */
	private final Provider validateUseCaseProvider;
	/**
	 * Yields the WalletReplenishUseCase, passed seventh.
	 */
	private final Provider loadUseCaseProvider;
	/**
	 * Yields the WalletCreateReplenishUseCase, passed eighth.
	 */
	private final Provider currencyUseCaseProvider;
	private final Provider resourceProvider;
	/**
	 * Yields the ResultHandler, passed tenth.
	 */
	private final Provider schedulerProvider;
	/**
	 * Yields the LocalizedResources, passed eleventh.
	 */
	private final Provider sharedStorageProvider;
	/**
	 * Yields the WalletAutoRefillStorage, passed twelfth.
	 */
	private final Provider storageProvider;
	/**
	 * Yields the WalletDelegate, passed thirteenth.
	 */
	private final Provider delegateProvider;
	/**
	 * Yields the Toaster, passed last.
	 */
	private final Provider trackerProvider;

	/**
	 * Stores the fourteen providers without calling them, so no dependency is created until get()
	 * runs. Swapping two arguments here would feed the wrong value to a cast and fail at get()
	 * with ClassCastException.
	 */
	public WalletAutoRefillViewModelFactory(Provider repositoryProvider, Provider settingsRepositoryProvider,
	                                        Provider analyticsProvider,
	                                        Provider fetchUseCaseProvider,
	                                        Provider saveUseCaseProvider,
	                                        Provider validateUseCaseProvider,
	                                        Provider loadUseCaseProvider,
	                                        Provider currencyUseCaseProvider,
	                                        Provider resourceProvider,
	                                        Provider schedulerProvider,
	                                        Provider sharedStorageProvider,
	                                        Provider storageProvider,
	                                        Provider delegateProvider, Provider trackerProvider) {
		
		
		this.repositoryProvider = repositoryProvider;
		this.settingsRepositoryProvider = settingsRepositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.fetchUseCaseProvider = fetchUseCaseProvider;
		this.saveUseCaseProvider = saveUseCaseProvider;
		this.validateUseCaseProvider = validateUseCaseProvider;
		this.loadUseCaseProvider = loadUseCaseProvider;
		this.currencyUseCaseProvider = currencyUseCaseProvider;
		this.resourceProvider = resourceProvider;
		this.schedulerProvider = schedulerProvider;
		this.sharedStorageProvider = sharedStorageProvider;
		this.storageProvider = storageProvider;
		this.delegateProvider = delegateProvider;
		this.trackerProvider = trackerProvider;
	}

	/**
	 * Static entry point that forwards all fourteen providers unchanged, and in the same order, to
	 * the constructor.
	 */
	public static WalletAutoRefillViewModelFactory create(Provider repositoryProvider,
	                                          Provider settingsRepositoryProvider,
	                                          Provider analyticsProvider,
	                                          Provider fetchUseCaseProvider,
	                                          Provider saveUseCaseProvider,
	                                          Provider validateUseCaseProvider,
	                                          Provider loadUseCaseProvider,
	                                          Provider currencyUseCaseProvider,
	                                          Provider resourceProvider,
	                                          Provider schedulerProvider,
	                                          Provider sharedStorageProvider,
	                                          Provider storageProvider,
	                                          Provider delegateProvider,
	                                          Provider trackerProvider) {
		return new WalletAutoRefillViewModelFactory(repositoryProvider, settingsRepositoryProvider, analyticsProvider, fetchUseCaseProvider, saveUseCaseProvider, validateUseCaseProvider, loadUseCaseProvider, currencyUseCaseProvider, resourceProvider, schedulerProvider, sharedStorageProvider, storageProvider, delegateProvider, trackerProvider);
	}

	/**
	 * Builds the view model directly from ready dependencies by passing them to the
	 * WalletAutoRefillViewModel constructor in the same parameter order. get() also reaches the
	 * constructor through this method, so both paths share one argument order.
	 */
	public static WalletAutoRefillViewModel newInstance(ScreenNavigator screenNavigator, MultiModuleRouter navigator,
	                                           WalletAnalytics analytics,
	                                           WalletGetWalletAutoRefillInfoUseCase fetchUseCase,
	                                           WalletGetWalletAutoRefillNewUseCase saveUseCase,
	                                           WalletGetWalletAutoRefillUseCase validateUseCase,
	                                           WalletReplenishUseCase loadUseCase,
	                                           WalletCreateReplenishUseCase currencyUseCase,
	                                           Identifiable resource,
	                                           ResultHandler scheduler,
	                                           LocalizedResources sharedStorage,
	                                           WalletAutoRefillStorage storage,
	                                           WalletDelegate delegate, Toaster tracker) {
		return new WalletAutoRefillViewModel(screenNavigator, navigator, analytics, fetchUseCase, saveUseCase, validateUseCase, loadUseCase, currencyUseCase, resource, scheduler, sharedStorage, storage, delegate, tracker);
	}

	/**
	 * Every call builds a new view model. Whether two calls share a dependency depends only on
	 * what each provider returns.
	 */
	@Override
	public WalletAutoRefillViewModel get() {
		// Calls each provider once, in argument order. By position, repositoryProvider gives the
		// ScreenNavigator, settingsRepositoryProvider the MultiModuleRouter and resourceProvider the
		// Identifiable. A provider that yields another type makes its cast throw
		// ClassCastException.
		return newInstance((ScreenNavigator)repositoryProvider.get(), (MultiModuleRouter)settingsRepositoryProvider.get(), (WalletAnalytics)analyticsProvider.get(), (WalletGetWalletAutoRefillInfoUseCase)fetchUseCaseProvider.get(), (WalletGetWalletAutoRefillNewUseCase)saveUseCaseProvider.get(), (WalletGetWalletAutoRefillUseCase)validateUseCaseProvider.get(), (WalletReplenishUseCase)loadUseCaseProvider.get(), (WalletCreateReplenishUseCase)currencyUseCaseProvider.get(), (Identifiable)resourceProvider.get(), (ResultHandler)schedulerProvider.get(), (LocalizedResources)sharedStorageProvider.get(), (WalletAutoRefillStorage)storageProvider.get(), (WalletDelegate)delegateProvider.get(), (Toaster)trackerProvider.get());
	}
}
