/*
 * Dagger-style factory for SubscriptionInfoPresenter: get() pulls one value from each of six raw
 * providers, casts it to the presenter's constructor type and passes the six values on through
 * newInstance. create() only wraps the providers for later get() calls, while newInstance() lets
 * callers supply the six dependencies directly without any provider.
 */
package classifieds.yalla.features.payment.ppv.controller.info;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionInfoPresenterFactory implements Factory {

    /**
     * These are raw providers, so the type each must yield is fixed only by its cast in get(), and
     * several names do not match that type: storageProvider yields LocaleStorage,
     * localeStorageProvider yields LocalizedResources and schedulerProvider yields
     * CoroutineDispatchers.
     */
    private final Provider managerProvider;
    private final Provider storageProvider;
    private final Provider analyticsProvider;
    private final Provider localeStorageProvider;
    private final Provider routerProvider;
    private final Provider schedulerProvider;

    public SubscriptionInfoPresenterFactory(Provider managerProvider, Provider storageProvider, Provider analyticsProvider, Provider localeStorageProvider, Provider routerProvider, Provider schedulerProvider) {
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.localeStorageProvider = localeStorageProvider;
        this.routerProvider = routerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SubscriptionInfoPresenter get() {
        // Each call asks every provider once, in constructor order, so a provider bound to the
        // wrong type fails here with ClassCastException rather than when the factory is created.
        return newInstance((CountryManager) managerProvider.get(), (LocaleStorage) storageProvider.get(), (PPVAnalytics) analyticsProvider.get(), (LocalizedResources) localeStorageProvider.get(), (AppRouter) routerProvider.get(), (CoroutineDispatchers) schedulerProvider.get());
    }

    public static SubscriptionInfoPresenterFactory create(Provider managerProvider, Provider storageProvider, Provider analyticsProvider, Provider localeStorageProvider, Provider routerProvider, Provider schedulerProvider) {
        return new SubscriptionInfoPresenterFactory(managerProvider, storageProvider, analyticsProvider, localeStorageProvider, routerProvider, schedulerProvider);
    }

    public static SubscriptionInfoPresenter newInstance(CountryManager manager, LocaleStorage storage, PPVAnalytics analytics, LocalizedResources localeStorage, AppRouter router, CoroutineDispatchers scheduler) {
        return new SubscriptionInfoPresenter(manager, storage, analytics, localeStorage, router, scheduler);
    }
}
