/*
 * Creates BonusBuyerFailureViewModel for Dagger from two providers. create and the constructor
 * only store the providers, and get() reads both and passes the values to newInstance, which calls
 * the view model constructor directly.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure;

import buyer.bonuses.analytics.BuyerBonusesAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.ScreenNavigator;

/**
 * Each get() builds a new view model from the two providers' current values.
 */
public final class BonusBuyerFailureViewModelFactory implements Factory {
    /**
     * Raw Provider types, so nothing checks the yielded types until get() casts them.
     */
    private final Provider routerProvider;
    private final Provider bonusAnalyticsProvider;

    public BonusBuyerFailureViewModelFactory(Provider routerProvider, Provider bonusAnalyticsProvider) {
        this.routerProvider = routerProvider;
        this.bonusAnalyticsProvider = bonusAnalyticsProvider;
    }

    /**
     * Static counterpart of the constructor that caches nothing, so two calls give two independent
     * factories.
     */
    public static BonusBuyerFailureViewModelFactory create(Provider routerProvider, Provider bonusAnalyticsProvider) {
        return new BonusBuyerFailureViewModelFactory(routerProvider, bonusAnalyticsProvider);
    }

    /**
     * Builds the view model from ready values and skips the providers.
     */
    public static BonusBuyerFailureViewModel newInstance(ScreenNavigator router, BuyerBonusesAnalytics bonusAnalytics) {
        return new BonusBuyerFailureViewModel(router, bonusAnalytics);
    }

    @Override
    public BonusBuyerFailureViewModel get() {
        // routerProvider must yield a ScreenNavigator and bonusAnalyticsProvider a
        // BuyerBonusesAnalytics, or the casts throw.
        return newInstance((ScreenNavigator) routerProvider.get(), (BuyerBonusesAnalytics) bonusAnalyticsProvider.get());
    }
}
