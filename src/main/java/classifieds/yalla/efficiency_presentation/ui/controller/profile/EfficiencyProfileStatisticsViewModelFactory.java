/*
 * Dagger factory that assembles the profile-statistics view model from thirteen providers. The
 * constructor and create store the providers. get() resolves each one in turn, casts it to the
 * type the view model constructor expects, and forwards all of them to newInstance. Field names do
 * not describe what each provider supplies; only the argument position and the casts in get() fix
 * that binding. Adding or reordering a dependency therefore means changing the constructor,
 * create, newInstance and get together.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.profile;

import results.ResultHandler;

import efficiency.EfficiencyAnalyticsListener;

import app.navigation.MultiModuleRouter;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.efficiency.data.storage.EfficiencyProfileStorage;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyDataUseCase;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyMetricsUseCase;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyRecommendationCategoriesUseCase;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyRecommendationStepsUseCase;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyProfileStatisticsViewModelFactory implements Factory {
    /**
     * The fields are declared alphabetically, not in the order they are used, so their declaration
     * order says nothing about which constructor argument fills them.
     */
    private final Provider analyticsProvider;
    private final Provider efficiencyStorageProvider;
    private final Provider eventBusProvider;
    private final Provider itemsHandlerProvider;
    private final Provider loaderProvider;
    private final Provider metricsUseCaseProvider;
    private final Provider networkClientProvider;
    private final Provider preferencesStorageProvider;
    private final Provider profileUseCaseProvider;
    private final Provider sessionUseCaseProvider;
    private final Provider settingsProvider;
    private final Provider statisticsUseCaseProvider;
    private final Provider trackerProvider;

    /**
     * The k-th constructor argument feeds the k-th newInstance parameter. For example, provider26
     * lands in networkClientProvider, which is resolved sixth and cast to ApiEndpoints.
     * provider210 lands in itemsHandlerProvider, resolved tenth as ProfileItemsConsumer. Callers
     * must therefore pass providers in the view model's constructor order.
     */
    public EfficiencyProfileStatisticsViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213) {
        this.statisticsUseCaseProvider = provider2;
        this.profileUseCaseProvider = provider22;
        this.metricsUseCaseProvider = provider23;
        this.sessionUseCaseProvider = provider24;
        this.preferencesStorageProvider = provider25;
        this.networkClientProvider = provider26;
        this.loaderProvider = provider27;
        this.eventBusProvider = provider28;
        this.settingsProvider = provider29;
        this.itemsHandlerProvider = provider210;
        this.trackerProvider = provider211;
        this.analyticsProvider = provider212;
        this.efficiencyStorageProvider = provider213;
    }

    /**
     * Forwards all thirteen providers unchanged to the constructor, in the same positions.
     */
    public static EfficiencyProfileStatisticsViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213) {
        return new EfficiencyProfileStatisticsViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213);
    }

    /**
     * Takes already-resolved dependencies and calls the view model constructor with them in the
     * same order, touching no provider. Each call yields a fresh view model.
     */
    public static EfficiencyProfileStatisticsViewModel newInstance(EfficiencyGetEfficiencyDataUseCase efficiencyGetEfficiencyDataUseCase, EfficiencyGetEfficiencyMetricsUseCase efficiencyGetEfficiencyMetricsUseCase, EfficiencyGetEfficiencyRecommendationCategoriesUseCase efficiencyGetEfficiencyRecommendationCategoriesUseCase, EfficiencyGetEfficiencyRecommendationStepsUseCase efficiencyGetEfficiencyRecommendationStepsUseCase, ResourceStorage localizedResources, ApiEndpoints apiEndpoints, ProfileLoader profileLoader, MultiModuleRouter multiModuleRouter, ResultHandler resultHandler, ProfileItemsConsumer profileItemsConsumer, EfficiencyAnalyticsListener efficiencyAnalyticsListener, AnalyticsInternalOperations analyticsInternalOperations, EfficiencyProfileStorage efficiencyProfileStorage) {
        return new EfficiencyProfileStatisticsViewModel(efficiencyGetEfficiencyDataUseCase, efficiencyGetEfficiencyMetricsUseCase, efficiencyGetEfficiencyRecommendationCategoriesUseCase, efficiencyGetEfficiencyRecommendationStepsUseCase, localizedResources, apiEndpoints, profileLoader, multiModuleRouter, resultHandler, profileItemsConsumer, efficiencyAnalyticsListener, analyticsInternalOperations, efficiencyProfileStorage);
    }

    /**
     * Java evaluates the arguments left to right, so providers are resolved in constructor order.
     * If a provider throws or returns an object of the wrong type, the providers after it are
     * never called and no view model is built. A provider that returns null passes the cast and
     * reaches the constructor as null.
     */
    @Override
    public EfficiencyProfileStatisticsViewModel get() {
        // The mapping is positional. statisticsUseCaseProvider yields the data use case,
        // profileUseCaseProvider the metrics use case, metricsUseCaseProvider the recommendation
        // categories use case and sessionUseCaseProvider the recommendation steps use case.
        // preferencesStorageProvider yields ResourceStorage, networkClientProvider ApiEndpoints
        // and loaderProvider ProfileLoader. eventBusProvider yields MultiModuleRouter, settingsProvider
        // ResultHandler and itemsHandlerProvider ProfileItemsConsumer. trackerProvider yields the
        // analytics listener, analyticsProvider AnalyticsInternalOperations and
        // efficiencyStorageProvider the storage. Every call builds a new view model.
        return newInstance((EfficiencyGetEfficiencyDataUseCase) this.statisticsUseCaseProvider.get(), (EfficiencyGetEfficiencyMetricsUseCase) this.profileUseCaseProvider.get(), (EfficiencyGetEfficiencyRecommendationCategoriesUseCase) this.metricsUseCaseProvider.get(), (EfficiencyGetEfficiencyRecommendationStepsUseCase) this.sessionUseCaseProvider.get(), (ResourceStorage) this.preferencesStorageProvider.get(), (ApiEndpoints) this.networkClientProvider.get(), (ProfileLoader) this.loaderProvider.get(), (MultiModuleRouter) this.eventBusProvider.get(), (ResultHandler) this.settingsProvider.get(), (ProfileItemsConsumer) this.itemsHandlerProvider.get(), (EfficiencyAnalyticsListener) this.trackerProvider.get(), (AnalyticsInternalOperations) this.analyticsProvider.get(), (EfficiencyProfileStorage) this.efficiencyStorageProvider.get());
    }
}
