package classifieds.yalla.bonuses_supplier_presentation.screens.splash;

import analytics.BonusAnalytics;

import navigation.Navigator;
import app.navigation.ScreenNavigator;

import classifieds.yalla.bonuses_supplier.domain.use_case.BonusSupplierGetCurrentBonusUseCase;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import qb.c_2;
import qb.f_2;

public final class BonusSupplierSplashViewModelFactory implements c_2 {
    private final f_2 analytics;
    private final f_2 currencyCatalog;
    private final f_2 navigator;
    private final f_2 screenNavigator;
    private final f_2 useCase;

    /**
     * Argument order is screen navigator, navigator, use case, currency catalog, analytics. get()
     * casts each field to that type, so reordering breaks only at runtime.
     */
    public BonusSupplierSplashViewModelFactory(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4, f_2 provider5) {
        this.screenNavigator = provider;
        this.navigator = provider2;
        this.useCase = provider3;
        this.currencyCatalog = provider4;
        this.analytics = provider5;
    }

    public static BonusSupplierSplashViewModelFactory create(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4, f_2 provider5) {
        return new BonusSupplierSplashViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static BonusSupplierSplashViewModel newInstance(ScreenNavigator screenNavigator, Navigator navigator, BonusSupplierGetCurrentBonusUseCase bonusSupplierGetCurrentBonusUseCase, CurrencyCatalog currencyCatalog, BonusAnalytics bonusAnalytics) {
        return new BonusSupplierSplashViewModel(screenNavigator, navigator, bonusSupplierGetCurrentBonusUseCase, currencyCatalog, bonusAnalytics);
    }

    @Override
    public BonusSupplierSplashViewModel get() {
        return newInstance((ScreenNavigator) this.screenNavigator.get(), (Navigator) this.navigator.get(), (BonusSupplierGetCurrentBonusUseCase) this.useCase.get(), (CurrencyCatalog) this.currencyCatalog.get(), (BonusAnalytics) this.analytics.get());
    }
}
