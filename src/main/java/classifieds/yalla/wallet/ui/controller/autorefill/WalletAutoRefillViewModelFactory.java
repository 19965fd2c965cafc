package classifieds.yalla.wallet.ui.controller.autorefill;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage;
import classifieds.yalla.wallet.delegate.WalletDelegate;
import classifieds.yalla.wallet.domain.use_case.WalletCreateReplenishUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillInfoUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletReplenishUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletUseCase;

import di.Factory;
import di.Provider2;

import text.bbcode.Identifiable;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import result.ResultHandler;

import toast.Toaster;

/**
 * Builds a new WalletAutoRefillViewModel on every get from fourteen providers. Only a provider's
 * position says what it supplies; most names do not match the types cast from them.
 */
public final class WalletAutoRefillViewModelFactory implements Factory<WalletAutoRefillViewModel> {
	private final Provider2 repositoryProvider;
	private final Provider2 settingsRepositoryProvider;
	private final Provider2 analyticsProvider;
	private final Provider2 fetchUseCaseProvider;
	private final Provider2 saveUseCaseProvider;
	private final Provider2 validateUseCaseProvider;
	private final Provider2 loadUseCaseProvider;
	private final Provider2 currencyUseCaseProvider;
	private final Provider2 resourceProvider;
	private final Provider2 schedulerProvider;
	private final Provider2 sharedStorageProvider;
	private final Provider2 storageProvider;
	private final Provider2 delegateProvider;
	private final Provider2 trackerProvider;

	/**
	 * Only stores the providers. None is called here, so each get uses whatever its providers
	 * yield at that time.
	 */
	public WalletAutoRefillViewModelFactory(Provider2 repositoryProvider, Provider2 settingsRepositoryProvider,
	                                        Provider2 analyticsProvider,
	                                        Provider2 fetchUseCaseProvider,
	                                        Provider2 saveUseCaseProvider,
	                                        Provider2 validateUseCaseProvider,
	                                        Provider2 loadUseCaseProvider,
	                                        Provider2 currencyUseCaseProvider,
	                                        Provider2 resourceProvider,
	                                        Provider2 schedulerProvider,
	                                        Provider2 sharedStorageProvider,
	                                        Provider2 storageProvider,
	                                        Provider2 delegateProvider, Provider2 trackerProvider) {
		
		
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
	 * Same as the constructor. Every parameter has the same type, so a swapped argument still
	 * compiles and only fails at a cast in get.
	 */
	public static WalletAutoRefillViewModelFactory create(Provider2 repositoryProvider,
	                                          Provider2 settingsRepositoryProvider,
	                                          Provider2 analyticsProvider,
	                                          Provider2 fetchUseCaseProvider,
	                                          Provider2 saveUseCaseProvider,
	                                          Provider2 validateUseCaseProvider,
	                                          Provider2 loadUseCaseProvider,
	                                          Provider2 currencyUseCaseProvider,
	                                          Provider2 resourceProvider,
	                                          Provider2 schedulerProvider,
	                                          Provider2 sharedStorageProvider,
	                                          Provider2 storageProvider,
	                                          Provider2 delegateProvider,
	                                          Provider2 trackerProvider) {
		return new WalletAutoRefillViewModelFactory(repositoryProvider, settingsRepositoryProvider, analyticsProvider, fetchUseCaseProvider, saveUseCaseProvider, validateUseCaseProvider, loadUseCaseProvider, currencyUseCaseProvider, resourceProvider, schedulerProvider, sharedStorageProvider, storageProvider, delegateProvider, trackerProvider);
	}

	/**
	 * Passes its arguments on in the same order. Names here also differ from types: for example,
	 * scheduler is a ResultHandler and tracker is a Toaster.
	 */
	public static WalletAutoRefillViewModel newInstance(ScreenNavigator screenNavigator, Navigator2 navigator,
	                                           WalletAnalytics analytics,
	                                           WalletGetWalletAutoRefillInfoUseCase fetchUseCase,
	                                           WalletGetWalletAutoRefillNewUseCase saveUseCase,
	                                           WalletUseCase validateUseCase,
	                                           WalletReplenishUseCase loadUseCase,
	                                           WalletCreateReplenishUseCase currencyUseCase,
	                                           Identifiable resource,
	                                           ResultHandler scheduler,
	                                           LocalizedResources sharedStorage,
	                                           WalletAutoRefillStorage storage,
	                                           WalletDelegate delegate, Toaster tracker) {
		return new WalletAutoRefillViewModel(screenNavigator, navigator, analytics, fetchUseCase, saveUseCase, validateUseCase, loadUseCase, currencyUseCase, resource, scheduler, sharedStorage, storage, delegate, tracker);
	}

	@Override
	public WalletAutoRefillViewModel get() {
		// Calls each provider once, in argument order. By position, repositoryProvider gives the
		// ScreenNavigator, settingsRepositoryProvider the Navigator2 and resourceProvider the
		// Identifiable. A provider that yields another type makes its cast throw
		// ClassCastException.
		return newInstance((ScreenNavigator)repositoryProvider.get(), (Navigator2)settingsRepositoryProvider.get(), (WalletAnalytics)analyticsProvider.get(), (WalletGetWalletAutoRefillInfoUseCase)fetchUseCaseProvider.get(), (WalletGetWalletAutoRefillNewUseCase)saveUseCaseProvider.get(), (WalletUseCase)validateUseCaseProvider.get(), (WalletReplenishUseCase)loadUseCaseProvider.get(), (WalletCreateReplenishUseCase)currencyUseCaseProvider.get(), (Identifiable)resourceProvider.get(), (ResultHandler)schedulerProvider.get(), (LocalizedResources)sharedStorageProvider.get(), (WalletAutoRefillStorage)storageProvider.get(), (WalletDelegate)delegateProvider.get(), (Toaster)trackerProvider.get());
	}
}
