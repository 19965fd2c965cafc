/*
 * Builds ComposeAdPageViewModel for Dagger from eleven dependencies: two analytics objects, a
 * result handler, ad operations, localized resources, rejected-info link storage, two use cases,
 * an event bus, a router and a toaster. Both create overloads end at the constructor with eleven
 * dagger.internal.Provider values; the javax overload wraps each one first. get resolves every
 * provider and hands the values to newInstance, which calls the view model constructor, so each
 * get returns a new view model.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.ads.domain.use_case.AdGetAdDetailsUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetAdsSearchUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ComposeAdPageViewModel_Factory implements Factory {
    /**
     * The fields are declared in alphabetical order, which differs from the parameter order of the
     * constructor, create and newInstance. When adding or removing a dependency, follow the
     * parameter order, not this list.
     */
    private final dagger.internal.Provider adAnalyticsProvider;
    private final dagger.internal.Provider adGetAdScreenParamsUseCaseProvider;
    private final dagger.internal.Provider adOperationsProvider;
    private final dagger.internal.Provider adRejectedInfoLinkStorageProvider;
    private final dagger.internal.Provider commonAnalyticsProvider;
    private final dagger.internal.Provider eventBusProvider;
    private final dagger.internal.Provider getAdDetailsUseCaseProvider;
    private final dagger.internal.Provider resStorageProvider;
    private final dagger.internal.Provider resultHandlerProvider;
    private final dagger.internal.Provider routerProvider;
    private final dagger.internal.Provider toasterProvider;

    /**
     * All eleven parameters share the type dagger.internal.Provider, so swapping two still compiles. The
     * mistake appears only as a ClassCastException in get(). Keep this order identical across both
     * create overloads, newInstance and the view model constructor.
     */
    public ComposeAdPageViewModel_Factory(dagger.internal.Provider adAnalyticsProvider, dagger.internal.Provider commonAnalyticsProvider, dagger.internal.Provider resultHandlerProvider, dagger.internal.Provider adOperationsProvider, dagger.internal.Provider resStorageProvider, dagger.internal.Provider adRejectedInfoLinkStorageProvider, dagger.internal.Provider adGetAdScreenParamsUseCaseProvider, dagger.internal.Provider getAdDetailsUseCaseProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider toasterProvider) {
        // Each assignment stores its argument as given, with no null check, so a null provider
        // fails only when get calls it.
        this.adAnalyticsProvider = adAnalyticsProvider;
        this.commonAnalyticsProvider = commonAnalyticsProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.adOperationsProvider = adOperationsProvider;
        this.resStorageProvider = resStorageProvider;
        this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorageProvider;
        this.adGetAdScreenParamsUseCaseProvider = adGetAdScreenParamsUseCaseProvider;
        this.getAdDetailsUseCaseProvider = getAdDetailsUseCaseProvider;
        this.eventBusProvider = eventBusProvider;
        this.routerProvider = routerProvider;
        this.toasterProvider = toasterProvider;
    }

    /**
     * Each Providers.asDaggerProvider call wraps one javax provider, and the results are passed by
     * position in this order: adAnalytics, commonAnalytics, resultHandler, adOperations,
     * resStorage, adRejectedInfoLinkStorage, adGetAdScreenParamsUseCase, getAdDetailsUseCase,
     * eventBus, router, toaster.
     */
    public static ComposeAdPageViewModel_Factory create(Provider<AdAnalytics> adAnalyticsProvider, Provider<CommonAnalytics> commonAnalyticsProvider, Provider<ResultHandler> resultHandlerProvider, Provider<AdOperations> adOperationsProvider, Provider<LocalizedResources> resStorageProvider, Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, Provider<AdGetAdsSearchUseCase> adGetAdScreenParamsUseCaseProvider, Provider<AdGetAdDetailsUseCase> getAdDetailsUseCaseProvider, Provider<EventBus> eventBusProvider, Provider<AppRouter> routerProvider, Provider<Toaster> toasterProvider) {
        return new ComposeAdPageViewModel_Factory(Providers.asDaggerProvider(adAnalyticsProvider), Providers.asDaggerProvider(commonAnalyticsProvider), Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(adOperationsProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(adRejectedInfoLinkStorageProvider), Providers.asDaggerProvider(adGetAdScreenParamsUseCaseProvider), Providers.asDaggerProvider(getAdDetailsUseCaseProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(toasterProvider));
    }

    /**
     * Takes resolved instances rather than providers, so a caller that already holds the eleven
     * objects can build a view model without any provider.
     */
    public static ComposeAdPageViewModel newInstance(AdAnalytics adAnalytics, CommonAnalytics commonAnalytics, ResultHandler resultHandler, AdOperations adOperations, LocalizedResources resStorage, AdRejectedInfoLinkStorage adRejectedInfoLinkStorage, AdGetAdsSearchUseCase adGetAdScreenParamsUseCase, AdGetAdDetailsUseCase getAdDetailsUseCase, EventBus eventBus, AppRouter router, Toaster toaster) {
        return new ComposeAdPageViewModel(adAnalytics, commonAnalytics, resultHandler, adOperations, resStorage, adRejectedInfoLinkStorage, adGetAdScreenParamsUseCase, getAdDetailsUseCase, eventBus, router, toaster);
    }

    /**
     * Stores the given providers as they are, with no wrapping and no resolution; nothing is
     * fetched until get runs.
     */
    public static ComposeAdPageViewModel_Factory create(dagger.internal.Provider adAnalyticsProvider, dagger.internal.Provider commonAnalyticsProvider, dagger.internal.Provider resultHandlerProvider, dagger.internal.Provider adOperationsProvider, dagger.internal.Provider resStorageProvider, dagger.internal.Provider adRejectedInfoLinkStorageProvider, dagger.internal.Provider adGetAdScreenParamsUseCaseProvider, dagger.internal.Provider getAdDetailsUseCaseProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider toasterProvider) {
        return new ComposeAdPageViewModel_Factory(adAnalyticsProvider, commonAnalyticsProvider, resultHandlerProvider, adOperationsProvider, resStorageProvider, adRejectedInfoLinkStorageProvider, adGetAdScreenParamsUseCaseProvider, getAdDetailsUseCaseProvider, eventBusProvider, routerProvider, toasterProvider);
    }

    @Override
    public ComposeAdPageViewModel get() {
        // Values are fetched left to right, adAnalytics first and toaster last, so if one provider
        // throws, the later ones are never asked and no view model is built. The provider named
        // adGetAdScreenParamsUseCaseProvider is the one cast to AdGetAdsSearchUseCase, and
        // getAdDetailsUseCaseProvider is cast to AdGetAdDetailsUseCase.
        return newInstance((AdAnalytics) this.adAnalyticsProvider.get(), (CommonAnalytics) this.commonAnalyticsProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (AdOperations) this.adOperationsProvider.get(), (LocalizedResources) this.resStorageProvider.get(), (AdRejectedInfoLinkStorage) this.adRejectedInfoLinkStorageProvider.get(), (AdGetAdsSearchUseCase) this.adGetAdScreenParamsUseCaseProvider.get(), (AdGetAdDetailsUseCase) this.getAdDetailsUseCaseProvider.get(), (EventBus) this.eventBusProvider.get(), (AppRouter) this.routerProvider.get(), (Toaster) this.toasterProvider.get());
    }
}
