/*
 * Creates FilterDropdownMultiChoiceParamViewModel instances from three untyped providers. get()
 * resolves the storage, analytics and router dependencies and passes them to newInstance(). The
 * static newInstance() also allows building one directly from already-resolved objects.
 */
package app.filter;

import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

public final class FilterDropdownMultiChoiceParamViewModelFactory implements Factory {

	private final Provider storageProvider;
	private final Provider analyticsProvider;
	private final Provider routerProvider;

	public FilterDropdownMultiChoiceParamViewModelFactory(Provider storage, Provider analytics, Provider router) {
		this.storageProvider = storage;
		this.analyticsProvider = analytics;
		this.routerProvider = router;
	}

	/**
	 * Static factory that simply calls the constructor; it keeps the providers unresolved until
	 * get() runs.
	 */
	public static FilterDropdownMultiChoiceParamViewModelFactory create(Provider storage, Provider analytics, Provider router) {
		return new FilterDropdownMultiChoiceParamViewModelFactory(storage, analytics, router);
	}

	public static FilterDropdownMultiChoiceParamViewModel newInstance(ResourceStorage storage, ResultHandler analytics, AppRouter router) {
		return new FilterDropdownMultiChoiceParamViewModel(storage, analytics, router);
	}

	@Override
	public FilterDropdownMultiChoiceParamViewModel get() {
		// Each provider is resolved again on every call. If a provider yields the wrong type, the
		// cast throws ClassCastException.
		return newInstance((ResourceStorage) storageProvider.get(), (ResultHandler) analyticsProvider.get(), (AppRouter) routerProvider.get());
	}
}
