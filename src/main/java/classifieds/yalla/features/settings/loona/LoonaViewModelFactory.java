/*
 * Supplies LoonaViewModel to Dagger from seven providers. The constructor and create store them.
 * On each call, get() resolves six of them eagerly and wraps the remaining one in a Lazy, then
 * newInstance passes all seven to the view model constructor in a fixed order.
 */
package classifieds.yalla.features.settings.loona;

import feature.provider.LoonaStorage;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.helpcenter.HelpCenterOperations;
import classifieds.yalla.features.settings.loona.tools.LoonaAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import classifieds.yalla.features.helpcenter.HelpCenterBundleFactory;

public final class LoonaViewModelFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    /**
     * Filled from loonaStorageProvider; get() casts its value to LoonaStorage.
     */
    private final Provider navigatorProvider;
    private final Provider operationsProvider;
    private final Provider routerProvider;
    /**
     * Holds the HelpCenterBundleFactory provider. This class never resolves it and only wraps it
     * lazily in get().
     */
    private final Provider schedulerProvider;
    /**
     * Filled from localizedResourcesProvider; get() casts its value to LocalizedResources.
     */
    private final Provider storageProvider;

    /**
     * Parameter order is router, Loona storage, localized resources, analytics, help-center
     * operations, bundle-factory provider and event bus; create and newInstance follow the same
     * order.
     */
    public LoonaViewModelFactory(Provider routerProvider2, Provider loonaStorageProvider, Provider localizedResourcesProvider, Provider loonaAnalyticsProvider, Provider helpCenterOperationsProvider, Provider<HelpCenterBundleFactory> helpCenterBundleFactoryProviderProvider, Provider eventBusProvider2) {
        this.routerProvider = routerProvider2;
        this.navigatorProvider = loonaStorageProvider;
        this.storageProvider = localizedResourcesProvider;
        this.analyticsProvider = loonaAnalyticsProvider;
        this.operationsProvider = helpCenterOperationsProvider;
        this.schedulerProvider = helpCenterBundleFactoryProviderProvider;
        this.eventBusProvider = eventBusProvider2;
    }

    public static LoonaViewModelFactory create(Provider routerProvider2, Provider loonaStorageProvider, Provider localizedResourcesProvider, Provider loonaAnalyticsProvider, Provider helpCenterOperationsProvider, Provider<HelpCenterBundleFactory> helpCenterBundleFactoryProviderProvider, Provider eventBusProvider2) {
        return new LoonaViewModelFactory(routerProvider2, loonaStorageProvider, localizedResourcesProvider, loonaAnalyticsProvider, helpCenterOperationsProvider, helpCenterBundleFactoryProviderProvider, eventBusProvider2);
    }

    /**
     * Takes the help-center bundle factory as a Lazy, so the view model can defer resolving it
     * until it first calls get() on that Lazy.
     */
    public static LoonaViewModel newInstance(AppRouter appRouter, LoonaStorage loonaStorage, LocalizedResources localizedResources, LoonaAnalytics loonaAnalytics, HelpCenterOperations helpCenterOperations, Lazy helpCenterBundleFactoryProvider, EventBus eventBus) {
        return new LoonaViewModel(appRouter, loonaStorage, localizedResources, loonaAnalytics, helpCenterOperations, helpCenterBundleFactoryProvider, eventBus);
    }

    @Override
    public LoonaViewModel get() {
        // schedulerProvider is not read with get(). The field itself is passed to DoubleCheck.lazy, and the
        // result becomes the sixth view model argument. All other values are fetched and cast on
        // each call.
        return newInstance((AppRouter) this.routerProvider.get(), (LoonaStorage) this.navigatorProvider.get(), (LocalizedResources) this.storageProvider.get(), (LoonaAnalytics) this.analyticsProvider.get(), (HelpCenterOperations) this.operationsProvider.get(), DoubleCheck.lazy(this.schedulerProvider), (EventBus) this.eventBusProvider.get());
    }
}
