package classifieds.yalla.features.rating.rateus;

import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.rating.rate_us.domain.use_case.RateUsSubmitUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import coroutines.CoroutineDispatchers;
import app.csat.BrasaTorRepository;
import result.ResultHandler;
import app.scope.AppCoroutineScope;

import qb.c_2;
import qb.f_2;

/**
 * Supplies RateUsDialogViewModel with eight dependencies, including an AppCoroutineScope and a
 * ResultHandler alongside the router and analytics.
 */
public final class RateUsDialogViewModelProvider implements c_2<RateUsDialogViewModel> {

    private final f_2<AppRouter> routerProvider;
    private final f_2<CommonAnalytics> commonAnalyticsProvider;
    private final f_2<RateUsSubmitUseCase> useCaseProvider;
    private final f_2<BrasaTorRepository> resourceProviderProvider;
    private final f_2<ResultHandler> settingsProvider;
    private final f_2<AppCoroutineScope> featureProvider;
    private final f_2<LocalizedResources> storageProvider;
    private final f_2<CoroutineDispatchers> eventProvider;

    public RateUsDialogViewModelProvider(f_2<AppRouter> routerProvider, f_2<CommonAnalytics> commonAnalyticsProvider, f_2<RateUsSubmitUseCase> useCaseProvider, f_2<BrasaTorRepository> resourceProviderProvider, f_2<ResultHandler> settingsProvider, f_2<AppCoroutineScope> featureProvider, f_2<LocalizedResources> storageProvider, f_2<CoroutineDispatchers> eventProvider) {
        this.routerProvider = routerProvider;
        this.commonAnalyticsProvider = commonAnalyticsProvider;
        this.useCaseProvider = useCaseProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.storageProvider = storageProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public RateUsDialogViewModel get() {
        // Every get() resolves all eight providers and constructs a new view model. Nothing is
        // cached here.
        return createViewModel(routerProvider.get(), commonAnalyticsProvider.get(), useCaseProvider.get(), resourceProviderProvider.get(), settingsProvider.get(), featureProvider.get(), storageProvider.get(), eventProvider.get());
    }

    /**
     * Static counterpart of the constructor. It only wraps the eight providers and resolves none
     * of them.
     */
    public static RateUsDialogViewModelProvider create(f_2<AppRouter> routerProvider, f_2<CommonAnalytics> commonAnalyticsProvider, f_2<RateUsSubmitUseCase> useCaseProvider, f_2<BrasaTorRepository> resourceProviderProvider, f_2<ResultHandler> settingsProvider, f_2<AppCoroutineScope> featureProvider, f_2<LocalizedResources> storageProvider, f_2<CoroutineDispatchers> eventProvider) {
        return new RateUsDialogViewModelProvider(routerProvider, commonAnalyticsProvider, useCaseProvider, resourceProviderProvider, settingsProvider, featureProvider, storageProvider, eventProvider);
    }

    /**
     * Values bind to RateUsDialogViewModel's constructor by position alone, so this parameter
     * order must stay in step with it. The parameter names do not follow the types.
     */
    public static RateUsDialogViewModel createViewModel(AppRouter storage, CommonAnalytics scopeProvider, RateUsSubmitUseCase eventBus, BrasaTorRepository operations, ResultHandler commonAnalytics, AppCoroutineScope dataStorage, LocalizedResources localizationResolver, CoroutineDispatchers listener) {
        return new RateUsDialogViewModel(storage, scopeProvider, eventBus, operations, commonAnalytics, dataStorage, localizationResolver, listener);
    }
}
