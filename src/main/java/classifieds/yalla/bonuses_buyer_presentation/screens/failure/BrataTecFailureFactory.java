package classifieds.yalla.bonuses_buyer_presentation.screens.failure;

import buyer.bonuses.analytics.BuyerBonusesAnalytics;

import di.Factory;
import di.Provider2;

import app.navigation.ScreenNavigator;

/**
 * Each get() builds a new view model from the two providers' current values.
 */
public final class BrataTecFailureFactory implements Factory {
    private final Provider2 routerProvider;
    private final Provider2 bonusAnalyticsProvider;

    public BrataTecFailureFactory(Provider2 routerProvider, Provider2 bonusAnalyticsProvider) {
        this.routerProvider = routerProvider;
        this.bonusAnalyticsProvider = bonusAnalyticsProvider;
    }

    public static BrataTecFailureFactory create(Provider2 routerProvider, Provider2 bonusAnalyticsProvider) {
        return new BrataTecFailureFactory(routerProvider, bonusAnalyticsProvider);
    }

    public static BrataTecFailureViewModel newInstance(ScreenNavigator router, BuyerBonusesAnalytics bonusAnalytics) {
        return new BrataTecFailureViewModel(router, bonusAnalytics);
    }

    @Override
    public BrataTecFailureViewModel get() {
        // routerProvider must yield a ScreenNavigator and bonusAnalyticsProvider a
        // BuyerBonusesAnalytics, or the casts throw.
        return newInstance((ScreenNavigator) routerProvider.get(), (BuyerBonusesAnalytics) bonusAnalyticsProvider.get());
    }
}
