package classifieds.yalla.bonuses_buyer_presentation.screens.failure;

import buyer.bonuses.analytics.BuyerBonusesAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.ScreenNavigator;

/**
 * Each get() builds a new view model from the two providers' current values.
 */
public final class BrataTecFailureFactory implements Factory {
    private final Provider routerProvider;
    private final Provider bonusAnalyticsProvider;

    public BrataTecFailureFactory(Provider routerProvider, Provider bonusAnalyticsProvider) {
        this.routerProvider = routerProvider;
        this.bonusAnalyticsProvider = bonusAnalyticsProvider;
    }

    public static BrataTecFailureFactory create(Provider routerProvider, Provider bonusAnalyticsProvider) {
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
