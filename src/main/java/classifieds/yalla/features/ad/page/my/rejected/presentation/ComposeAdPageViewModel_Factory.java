package classifieds.yalla.features.ad.page.my.rejected.presentation;

import result.ResultHandler;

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

import di.Factory;
import di.InternalProvider;
import di.Providers;

/**
 * Each get() resolves all eleven providers and builds a new ComposeAdPageViewModel. The
 * constructor parameter order differs from the field declaration order, and get() follows the
 * constructor order.
 */
public final class ComposeAdPageViewModel_Factory implements Factory {
    private final InternalProvider adAnalyticsProvider;
    private final InternalProvider adGetAdScreenParamsUseCaseProvider;
    private final InternalProvider adOperationsProvider;
    private final InternalProvider adRejectedInfoLinkStorageProvider;
    private final InternalProvider commonAnalyticsProvider;
    private final InternalProvider eventBusProvider;
    private final InternalProvider getAdDetailsUseCaseProvider;
    private final InternalProvider resStorageProvider;
    private final InternalProvider resultHandlerProvider;
    private final InternalProvider routerProvider;
    private final InternalProvider toasterProvider;

    /**
     * All eleven parameters share the type InternalProvider, so swapping two still compiles. The
     * mistake appears only as a ClassCastException in get(). Keep this order identical across both
     * create overloads, newInstance and the view model constructor.
     */
    public ComposeAdPageViewModel_Factory(InternalProvider adAnalyticsProvider, InternalProvider commonAnalyticsProvider, InternalProvider resultHandlerProvider, InternalProvider adOperationsProvider, InternalProvider resStorageProvider, InternalProvider adRejectedInfoLinkStorageProvider, InternalProvider adGetAdScreenParamsUseCaseProvider, InternalProvider getAdDetailsUseCaseProvider, InternalProvider eventBusProvider, InternalProvider routerProvider, InternalProvider toasterProvider) {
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
     * Wraps every Provider before storing it. Arguments stay in constructor order, not field
     * order.
     */
    public static ComposeAdPageViewModel_Factory create(Provider<AdAnalytics> adAnalyticsProvider, Provider<CommonAnalytics> commonAnalyticsProvider, Provider<ResultHandler> resultHandlerProvider, Provider<AdOperations> adOperationsProvider, Provider<LocalizedResources> resStorageProvider, Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, Provider<AdGetAdsSearchUseCase> adGetAdScreenParamsUseCaseProvider, Provider<AdGetAdDetailsUseCase> getAdDetailsUseCaseProvider, Provider<EventBus> eventBusProvider, Provider<AppRouter> routerProvider, Provider<Toaster> toasterProvider) {
        return new ComposeAdPageViewModel_Factory(Providers.wrap(adAnalyticsProvider), Providers.wrap(commonAnalyticsProvider), Providers.wrap(resultHandlerProvider), Providers.wrap(adOperationsProvider), Providers.wrap(resStorageProvider), Providers.wrap(adRejectedInfoLinkStorageProvider), Providers.wrap(adGetAdScreenParamsUseCaseProvider), Providers.wrap(getAdDetailsUseCaseProvider), Providers.wrap(eventBusProvider), Providers.wrap(routerProvider), Providers.wrap(toasterProvider));
    }

    /**
     * The parameter named adGetAdScreenParamsUseCase carries an AdGetAdsSearchUseCase. It is
     * passed to the view model in the seventh position.
     */
    public static ComposeAdPageViewModel newInstance(AdAnalytics adAnalytics, CommonAnalytics commonAnalytics, ResultHandler resultHandler, AdOperations adOperations, LocalizedResources resStorage, AdRejectedInfoLinkStorage adRejectedInfoLinkStorage, AdGetAdsSearchUseCase adGetAdScreenParamsUseCase, AdGetAdDetailsUseCase getAdDetailsUseCase, EventBus eventBus, AppRouter router, Toaster toaster) {
        return new ComposeAdPageViewModel(adAnalytics, commonAnalytics, resultHandler, adOperations, resStorage, adRejectedInfoLinkStorage, adGetAdScreenParamsUseCase, getAdDetailsUseCase, eventBus, router, toaster);
    }

    /**
     * Overload for providers that are already wrapped. It only forwards them to the constructor in
     * the same order.
     */
    public static ComposeAdPageViewModel_Factory create(InternalProvider adAnalyticsProvider, InternalProvider commonAnalyticsProvider, InternalProvider resultHandlerProvider, InternalProvider adOperationsProvider, InternalProvider resStorageProvider, InternalProvider adRejectedInfoLinkStorageProvider, InternalProvider adGetAdScreenParamsUseCaseProvider, InternalProvider getAdDetailsUseCaseProvider, InternalProvider eventBusProvider, InternalProvider routerProvider, InternalProvider toasterProvider) {
        return new ComposeAdPageViewModel_Factory(adAnalyticsProvider, commonAnalyticsProvider, resultHandlerProvider, adOperationsProvider, resStorageProvider, adRejectedInfoLinkStorageProvider, adGetAdScreenParamsUseCaseProvider, getAdDetailsUseCaseProvider, eventBusProvider, routerProvider, toasterProvider);
    }

    @Override
    public ComposeAdPageViewModel get() {
        // Arguments are evaluated left to right, so providers are resolved in this order. If one
        // throws or fails its cast, the later ones are never fetched and no view model is built.
        return newInstance((AdAnalytics) this.adAnalyticsProvider.get(), (CommonAnalytics) this.commonAnalyticsProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (AdOperations) this.adOperationsProvider.get(), (LocalizedResources) this.resStorageProvider.get(), (AdRejectedInfoLinkStorage) this.adRejectedInfoLinkStorageProvider.get(), (AdGetAdsSearchUseCase) this.adGetAdScreenParamsUseCaseProvider.get(), (AdGetAdDetailsUseCase) this.getAdDetailsUseCaseProvider.get(), (EventBus) this.eventBusProvider.get(), (AppRouter) this.routerProvider.get(), (Toaster) this.toasterProvider.get());
    }
}
