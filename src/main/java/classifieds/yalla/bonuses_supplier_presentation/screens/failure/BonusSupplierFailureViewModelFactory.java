/*
 * Dagger factory for BonusSupplierFailureViewModel. It keeps three Providers, and on each get() it
 * resolves them into a ScreenNavigator, a MultiModuleRouter and a BonusAnalytics. It passes these
 * to the static newInstance, which builds a new view model on every call.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure;

import analytics.BonusAnalytics;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusSupplierFailureViewModelFactory implements Factory {
    private final Provider navigator;
    private final Provider analytics;
    private final Provider screenNavigator;

    /**
     * Order is positional: the first Provider must supply the ScreenNavigator, the second the
     * MultiModuleRouter and the third the BonusAnalytics; create forwards its arguments in that
     * same order.
     */
    public BonusSupplierFailureViewModelFactory(Provider provider, Provider provider2, Provider provider3) {
        this.screenNavigator = provider;
        this.navigator = provider2;
        this.analytics = provider3;
    }

    public static BonusSupplierFailureViewModelFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new BonusSupplierFailureViewModelFactory(provider, provider2, provider3);
    }

    public static BonusSupplierFailureViewModel newInstance(ScreenNavigator screenNavigator, MultiModuleRouter navigator, BonusAnalytics bonusAnalytics) {
        return new BonusSupplierFailureViewModel(screenNavigator, navigator, bonusAnalytics);
    }

    @Override
    public BonusSupplierFailureViewModel get() {
        return newInstance((ScreenNavigator) this.screenNavigator.get(), (MultiModuleRouter) this.navigator.get(), (BonusAnalytics) this.analytics.get());
    }
}
