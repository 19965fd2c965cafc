package classifieds.yalla.features.settings.loona;

import feature.provider.LoonaStorage;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.helpcenter.HelpCenterOperations;
import classifieds.yalla.features.settings.loona.tools.LoonaAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import ob.a_2;

import qb.b_2;
import qb.c_2;
import qb.f_2;

public final class LoonaViewModelFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 eventBusProvider;
    private final f_2 navigatorProvider;
    private final f_2 operationsProvider;
    private final f_2 routerProvider;
    private final f_2 schedulerProvider;
    private final f_2 storageProvider;

    /**
     * navigatorProvider receives the LoonaStorage source, storageProvider the LocalizedResources,
     * and schedulerProvider the sixth parameter.
     */
    public LoonaViewModelFactory(f_2 routerProvider2, f_2 loonaStorageProvider, f_2 localizedResourcesProvider, f_2 loonaAnalyticsProvider, f_2 helpCenterOperationsProvider, f_2 helpCenterBundleFactoryProviderProvider, f_2 eventBusProvider2) {
        this.routerProvider = routerProvider2;
        this.navigatorProvider = loonaStorageProvider;
        this.storageProvider = localizedResourcesProvider;
        this.analyticsProvider = loonaAnalyticsProvider;
        this.operationsProvider = helpCenterOperationsProvider;
        this.schedulerProvider = helpCenterBundleFactoryProviderProvider;
        this.eventBusProvider = eventBusProvider2;
    }

    public static LoonaViewModelFactory create(f_2 routerProvider2, f_2 loonaStorageProvider, f_2 localizedResourcesProvider, f_2 loonaAnalyticsProvider, f_2 helpCenterOperationsProvider, f_2 helpCenterBundleFactoryProviderProvider, f_2 eventBusProvider2) {
        return new LoonaViewModelFactory(routerProvider2, loonaStorageProvider, localizedResourcesProvider, loonaAnalyticsProvider, helpCenterOperationsProvider, helpCenterBundleFactoryProviderProvider, eventBusProvider2);
    }

    public static LoonaViewModel newInstance(AppRouter appRouter, LoonaStorage loonaStorage, LocalizedResources localizedResources, LoonaAnalytics loonaAnalytics, HelpCenterOperations helpCenterOperations, a_2 helpCenterBundleFactoryProvider, EventBus eventBus) {
        return new LoonaViewModel(appRouter, loonaStorage, localizedResources, loonaAnalytics, helpCenterOperations, helpCenterBundleFactoryProvider, eventBus);
    }

    @Override
    public LoonaViewModel get() {
        // schedulerProvider is not read with get(). The field itself is passed to b_2.b, and the
        // result becomes the sixth view model argument. All other values are fetched and cast on
        // each call.
        return newInstance((AppRouter) this.routerProvider.get(), (LoonaStorage) this.navigatorProvider.get(), (LocalizedResources) this.storageProvider.get(), (LoonaAnalytics) this.analyticsProvider.get(), (HelpCenterOperations) this.operationsProvider.get(), b_2.b(this.schedulerProvider), (EventBus) this.eventBusProvider.get());
    }
}
