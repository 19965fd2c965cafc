/*
 * A Dagger factory that assembles an EfficiencyAdStatisticsViewModel from ten dependencies: four
 * efficiency use cases, localized resources, a currency catalog, two navigators, an analytics
 * tracker and an Identifiable. create() or the constructor stores one provider per dependency.
 * get() resolves all ten, casts each to its expected type and passes them to newInstance, which
 * calls the view-model constructor. A new view model is built on each get(), and nothing is
 * resolved before get() runs.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad;

import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdCampaignStatisticUseCase;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdEfficiencyDataUseCase;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdEfficiencyGeneralDataUseCase;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdEfficiencyMetricsUseCase;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.translations.data.local.ResourceStorage;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import analytics.AnalyticsTracker;
import common.model.Identifiable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyAdStatisticsViewModelFactory implements Factory {
    private final Provider analyticsTrackerProvider;
    private final Provider campaignStatisticUseCaseProvider;
    /**
     * Supplies the EfficiencyGetAdEfficiencyDataUseCase, which is the third view-model argument.
     */
    private final Provider chartDataUseCaseProvider;
    private final Provider currencyCatalogProvider;
    private final Provider generalDataUseCaseProvider;
    /**
     * Resolved last in get(); its Identifiable value reaches the view model as the tenth argument.
     */
    private final Provider identifiableProvider;
    /**
     * Resolved to a ResourceStorage in get() and passed as the fifth view-model argument.
     */
    private final Provider localizedResourcesProvider;
    private final Provider metricsUseCaseProvider;
    /**
     * navigatorProvider yields a MultiModuleRouter, while screenNavigatorProvider yields a
     * ScreenNavigator; they fill different slots, eighth and seventh, and are easy to confuse.
     */
    private final Provider navigatorProvider;
    private final Provider screenNavigatorProvider;

    /**
     * All ten parameters share type Provider and are positional, so the order here, in create,
     * newInstance and get must match. The alphabetical field order does not matter. Swapping two
     * providers still compiles and fails only at get(). For example, a ClassCastException follows
     * when the metrics slot receives a general-data use case.
     */
    public EfficiencyAdStatisticsViewModelFactory(Provider generalDataUseCaseProvider, Provider metricsUseCaseProvider, Provider chartDataUseCaseProvider, Provider campaignStatisticUseCaseProvider, Provider localizedResourcesProvider, Provider currencyCatalogProvider, Provider screenNavigatorProvider, Provider navigatorProvider, Provider analyticsTrackerProvider, Provider identifiableProvider) {
        this.generalDataUseCaseProvider = generalDataUseCaseProvider;
        this.metricsUseCaseProvider = metricsUseCaseProvider;
        this.chartDataUseCaseProvider = chartDataUseCaseProvider;
        this.campaignStatisticUseCaseProvider = campaignStatisticUseCaseProvider;
        this.localizedResourcesProvider = localizedResourcesProvider;
        this.currencyCatalogProvider = currencyCatalogProvider;
        this.screenNavigatorProvider = screenNavigatorProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.identifiableProvider = identifiableProvider;
    }

    /**
     * The static twin of the constructor, with the same ten positional parameters in the same
     * order; it resolves nothing.
     */
    public static EfficiencyAdStatisticsViewModelFactory create(Provider generalDataUseCaseProvider, Provider metricsUseCaseProvider, Provider chartDataUseCaseProvider, Provider campaignStatisticUseCaseProvider, Provider localizedResourcesProvider, Provider currencyCatalogProvider, Provider screenNavigatorProvider, Provider navigatorProvider, Provider analyticsTrackerProvider, Provider identifiableProvider) {
        return new EfficiencyAdStatisticsViewModelFactory(generalDataUseCaseProvider, metricsUseCaseProvider, chartDataUseCaseProvider, campaignStatisticUseCaseProvider, localizedResourcesProvider, currencyCatalogProvider, screenNavigatorProvider, navigatorProvider, analyticsTrackerProvider, identifiableProvider);
    }

    /**
     * Takes dependencies that are already resolved, so a caller holding them can build a view
     * model without providers; the arguments go to the view-model constructor in the order given.
     */
    public static EfficiencyAdStatisticsViewModel newInstance(EfficiencyGetAdEfficiencyGeneralDataUseCase generalDataUseCase, EfficiencyGetAdEfficiencyMetricsUseCase metricsUseCase, EfficiencyGetAdEfficiencyDataUseCase chartDataUseCase, EfficiencyGetAdCampaignStatisticUseCase campaignStatisticUseCase, ResourceStorage localizedResources, CurrencyCatalog currencyCatalog, ScreenNavigator screenNavigator, MultiModuleRouter navigator, AnalyticsTracker analyticsTracker, Identifiable identifiable) {
        return new EfficiencyAdStatisticsViewModel(generalDataUseCase, metricsUseCase, chartDataUseCase, campaignStatisticUseCase, localizedResources, currencyCatalog, screenNavigator, navigator, analyticsTracker, identifiable);
    }

    @Override
    public EfficiencyAdStatisticsViewModel get() {
        // Java evaluates these arguments left to right: general data, metrics, chart data,
        // campaign statistic, resources, currency, screen navigator, router, tracker,
        // identifiable. If one provider throws or one cast fails, the later providers are not
        // called and no view model is built.
        return newInstance((EfficiencyGetAdEfficiencyGeneralDataUseCase) this.generalDataUseCaseProvider.get(), (EfficiencyGetAdEfficiencyMetricsUseCase) this.metricsUseCaseProvider.get(), (EfficiencyGetAdEfficiencyDataUseCase) this.chartDataUseCaseProvider.get(), (EfficiencyGetAdCampaignStatisticUseCase) this.campaignStatisticUseCaseProvider.get(), (ResourceStorage) this.localizedResourcesProvider.get(), (CurrencyCatalog) this.currencyCatalogProvider.get(), (ScreenNavigator) this.screenNavigatorProvider.get(), (MultiModuleRouter) this.navigatorProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (Identifiable) this.identifiableProvider.get());
    }
}
