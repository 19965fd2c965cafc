/*
 * Dagger factory that builds a new RateUsDialogViewModel on each get() call from eight injected
 * providers. The constructor stores the providers without calling them. get() resolves each one
 * once, in field order, and passes the results to createViewModel, which forwards them
 * positionally to the view model constructor. create is a static shortcut for the constructor.
 */
package classifieds.yalla.features.rating.rateus;

import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.rating.rate_us.domain.use_case.RateUsSubmitUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;
import app.csat.CsatRepository;
import results.ResultHandler;
import app.scope.AppCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateUsDialogViewModelProvider implements Factory<RateUsDialogViewModel> {

    /**
     * There are eight providers, one for each constructor argument of the view model, kept in the
     * order that get() resolves them.
     */
    private final Provider<AppRouter> routerProvider;
    private final Provider<CommonAnalytics> commonAnalyticsProvider;
    private final Provider<RateUsSubmitUseCase> useCaseProvider;
    private final Provider<CsatRepository> resourceProviderProvider;
    private final Provider<ResultHandler> settingsProvider;
    private final Provider<AppCoroutineScope> featureProvider;
    private final Provider<LocalizedResources> storageProvider;
    private final Provider<CoroutineDispatchers> eventProvider;

    public RateUsDialogViewModelProvider(Provider<AppRouter> routerProvider, Provider<CommonAnalytics> commonAnalyticsProvider, Provider<RateUsSubmitUseCase> useCaseProvider, Provider<CsatRepository> resourceProviderProvider, Provider<ResultHandler> settingsProvider, Provider<AppCoroutineScope> featureProvider, Provider<LocalizedResources> storageProvider, Provider<CoroutineDispatchers> eventProvider) {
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
        // Each provider is asked once per call, so two get() calls produce two separate view
        // models. Those view models share a dependency only if its provider returns the same
        // instance each time.
        return createViewModel(routerProvider.get(), commonAnalyticsProvider.get(), useCaseProvider.get(), resourceProviderProvider.get(), settingsProvider.get(), featureProvider.get(), storageProvider.get(), eventProvider.get());
    }

    public static RateUsDialogViewModelProvider create(Provider<AppRouter> routerProvider, Provider<CommonAnalytics> commonAnalyticsProvider, Provider<RateUsSubmitUseCase> useCaseProvider, Provider<CsatRepository> resourceProviderProvider, Provider<ResultHandler> settingsProvider, Provider<AppCoroutineScope> featureProvider, Provider<LocalizedResources> storageProvider, Provider<CoroutineDispatchers> eventProvider) {
        return new RateUsDialogViewModelProvider(routerProvider, commonAnalyticsProvider, useCaseProvider, resourceProviderProvider, settingsProvider, featureProvider, storageProvider, eventProvider);
    }

    /**
     * Values fill the RateUsDialogViewModel constructor by position. Keep this order in step with
     * get() and with the constructor, because only position, not the parameter names, decides
     * where each value lands.
     */
    public static RateUsDialogViewModel createViewModel(AppRouter storage, CommonAnalytics scopeProvider, RateUsSubmitUseCase eventBus, CsatRepository operations, ResultHandler commonAnalytics, AppCoroutineScope dataStorage, LocalizedResources localizationResolver, CoroutineDispatchers listener) {
        return new RateUsDialogViewModel(storage, scopeProvider, eventBus, operations, commonAnalytics, dataStorage, localizationResolver, listener);
    }
}
