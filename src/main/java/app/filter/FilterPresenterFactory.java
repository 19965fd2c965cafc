package app.filter;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

import results.ResultHandler;

public final class FilterPresenterFactory implements c_2 {

	private final f_2 storageProvider;
	private final f_2 analyticsProvider;
	private final f_2 routerProvider;

	public FilterPresenterFactory(f_2 storage, f_2 analytics, f_2 router) {
		this.storageProvider = storage;
		this.analyticsProvider = analytics;
		this.routerProvider = router;
	}

	public static FilterPresenterFactory create(f_2 storage, f_2 analytics, f_2 router) {
		return new FilterPresenterFactory(storage, analytics, router);
	}

	/**
	 * The arguments must be given in the order resources, result handler, router, matching the
	 * view model constructor.
	 */
	public static FilterDropdownMultiChoiceParamViewModel newInstance(LocalizedResources storage, ResultHandler analytics, AppRouter router) {
		return new FilterDropdownMultiChoiceParamViewModel(storage, analytics, router);
	}

	@Override
	public FilterDropdownMultiChoiceParamViewModel get() {
		// Every get() call resolves all three providers again; a provider of the wrong type fails
		// here with a ClassCastException.
		return newInstance((LocalizedResources) storageProvider.get(), (ResultHandler) analyticsProvider.get(), (AppRouter) routerProvider.get());
	}
}
