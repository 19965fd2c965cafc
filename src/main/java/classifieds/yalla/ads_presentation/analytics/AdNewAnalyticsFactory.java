/*
 * Builds AdNewAnalytics objects for Dagger from five raw providers. The constructor and create
 * only store the providers, and nothing is resolved until get(). get() asks each provider once,
 * casts each result to the matching constructor type and hands them to newInstance, so every get()
 * call yields a new AdNewAnalytics.
 */
package classifieds.yalla.ads_presentation.analytics;

import app.ads.AdPostingApi;
import common.model.Identifiable;
import app.ads.SellFasterApi;

import analytics.CompositeAnalytics;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdNewAnalyticsFactory implements Factory {
    /**
     * get() casts this provider's value to AdPostingApi, the third constructor argument; in the
     * same way stateProvider feeds the Identifiable argument and trackerProvider feeds the
     * SellFasterApi argument.
     */
    private final Provider analyticsEventsProvider;
    private final Provider analyticsProvider;
    private final Provider categoryIdUseCaseProvider;
    private final Provider stateProvider;
    private final Provider trackerProvider;

    public AdNewAnalyticsFactory(Provider analyticsProvider, Provider categoryIdUseCaseProvider, Provider analyticsEventsProvider, Provider stateProvider, Provider trackerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.categoryIdUseCaseProvider = categoryIdUseCaseProvider;
        this.analyticsEventsProvider = analyticsEventsProvider;
        this.stateProvider = stateProvider;
        this.trackerProvider = trackerProvider;
    }

    public static AdNewAnalyticsFactory create(Provider analyticsProvider, Provider categoryIdUseCaseProvider, Provider analyticsEventsProvider, Provider stateProvider, Provider trackerProvider) {
        return new AdNewAnalyticsFactory(analyticsProvider, categoryIdUseCaseProvider, analyticsEventsProvider, stateProvider, trackerProvider);
    }

    public static AdNewAnalytics newInstance(CompositeAnalytics compositeAnalytics, GetCategoryIdUseCase getCategoryIdUseCase, AdPostingApi adPostingApi, Identifiable identifiable, SellFasterApi sellFasterApi) {
        return new AdNewAnalytics(compositeAnalytics, getCategoryIdUseCase, adPostingApi, identifiable, sellFasterApi);
    }

    @Override // dagger.internal.Provider
    public AdNewAnalytics get() {
        // The casts are not checked at compile time, so a provider bound to the wrong type throws
        // ClassCastException here rather than when the factory is built.
        return newInstance((CompositeAnalytics) this.analyticsProvider.get(), (GetCategoryIdUseCase) this.categoryIdUseCaseProvider.get(), (AdPostingApi) this.analyticsEventsProvider.get(), (Identifiable) this.stateProvider.get(), (SellFasterApi) this.trackerProvider.get());
    }
}
