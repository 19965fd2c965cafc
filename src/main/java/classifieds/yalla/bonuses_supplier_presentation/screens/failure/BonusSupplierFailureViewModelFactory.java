package classifieds.yalla.bonuses_supplier_presentation.screens.failure;

import analytics.BonusAnalytics;

import navigation.Navigator;
import app.navigation.ScreenNavigator;

import qb.c_2;
import qb.f_2;

public final class BonusSupplierFailureViewModelFactory implements c_2 {
    private final f_2 navigator;
    private final f_2 analytics;
    private final f_2 screenNavigator;

    /**
     * Argument order is screen navigator, navigator, analytics, not the field order. get() casts
     * each field by this order.
     */
    public BonusSupplierFailureViewModelFactory(f_2 provider, f_2 provider2, f_2 provider3) {
        this.screenNavigator = provider;
        this.navigator = provider2;
        this.analytics = provider3;
    }

    public static BonusSupplierFailureViewModelFactory create(f_2 provider, f_2 provider2, f_2 provider3) {
        return new BonusSupplierFailureViewModelFactory(provider, provider2, provider3);
    }

    public static BonusSupplierFailureViewModel newInstance(ScreenNavigator screenNavigator, Navigator navigator, BonusAnalytics bonusAnalytics) {
        return new BonusSupplierFailureViewModel(screenNavigator, navigator, bonusAnalytics);
    }

    @Override
    public BonusSupplierFailureViewModel get() {
        return newInstance((ScreenNavigator) this.screenNavigator.get(), (Navigator) this.navigator.get(), (BonusAnalytics) this.analytics.get());
    }
}
