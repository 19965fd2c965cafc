/*
 * Dagger factory for BonusSupplierSplashViewModel. On each get() it resolves five Providers into a
 * ScreenNavigator, a MultiModuleRouter, a BonusSupplierGetCurrentBonusUseCase, a CurrencyCatalog
 * and a BonusAnalytics. It passes them to the static newInstance, which builds a new view model on
 * every call.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.splash;

import analytics.BonusAnalytics;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import classifieds.yalla.bonuses_supplier.domain.use_case.BonusSupplierGetCurrentBonusUseCase;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusSupplierSplashViewModelFactory implements Factory {
    private final Provider analytics;
    private final Provider currencyCatalog;
    private final Provider navigator;
    private final Provider screenNavigator;
    private final Provider useCase;

    /**
     * Order is positional and differs from the field declaration order: screen navigator, router,
     * bonus use case, currency catalog, then analytics. create forwards its arguments unchanged,
     * so callers must supply Providers in this sequence.
     */
    public BonusSupplierSplashViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.screenNavigator = provider;
        this.navigator = provider2;
        this.useCase = provider3;
        this.currencyCatalog = provider4;
        this.analytics = provider5;
    }

    public static BonusSupplierSplashViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new BonusSupplierSplashViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static BonusSupplierSplashViewModel newInstance(ScreenNavigator screenNavigator, MultiModuleRouter navigator, BonusSupplierGetCurrentBonusUseCase bonusSupplierGetCurrentBonusUseCase, CurrencyCatalog currencyCatalog, BonusAnalytics bonusAnalytics) {
        return new BonusSupplierSplashViewModel(screenNavigator, navigator, bonusSupplierGetCurrentBonusUseCase, currencyCatalog, bonusAnalytics);
    }

    @Override
    public BonusSupplierSplashViewModel get() {
        // The casts throw ClassCastException if a Provider yields the wrong type; the Providers
        // are read in constructor-argument order.
        return newInstance((ScreenNavigator) this.screenNavigator.get(), (MultiModuleRouter) this.navigator.get(), (BonusSupplierGetCurrentBonusUseCase) this.useCase.get(), (CurrencyCatalog) this.currencyCatalog.get(), (BonusAnalytics) this.analytics.get());
    }
}
