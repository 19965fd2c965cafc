package classifieds.yalla.wallet.ui.controller.settings;

import result.ResultHandler;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import toast.Toaster;

import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletSetAutoRefillUseCase;

import country.CountryManager2;

import inject.Factory;
import inject.Provider2;

import text.bbcode.Identifiable;

/**
 * Injection factory that builds a new WalletSettingsViewModel on every get() call, using nine
 * providers.
 */
public final class WalletSettingsViewModelFactory implements Factory {

    private final Provider2 walletSettingsUseCase;
    private final Provider2 walletDetailsUseCase;
    private final Provider2 walletDomainUseCase;
    private final Provider2 walletLimitUseCase;
    private final Provider2 settingsStorage;
    private final Provider2 settingsNavigator;
    private final Provider2 settingsResources;
    private final Provider2 walletAnalytics;
    private final Provider2 settingsMapper;

    /**
     * Providers are matched by position, not by name. In order they must supply: ScreenNavigator,
     * Navigator2, WalletSetAutoRefillUseCase, WalletGetWalletAutoRefillNewUseCase,
     * CountryManager2, ResultHandler, Identifiable, WalletAnalytics and Toaster. Every parameter
     * is a Provider2, so swapping two compiles fine and fails only at the casts in get().
     */
    public WalletSettingsViewModelFactory(Provider2 walletSettingsUseCase, Provider2 walletDetailsUseCase, Provider2 walletDomainUseCase, Provider2 walletLimitUseCase, Provider2 settingsStorage, Provider2 settingsNavigator, Provider2 settingsResources, Provider2 walletAnalytics, Provider2 settingsMapper) {
        this.walletSettingsUseCase = walletSettingsUseCase;
        this.walletDetailsUseCase = walletDetailsUseCase;
        this.walletDomainUseCase = walletDomainUseCase;
        this.walletLimitUseCase = walletLimitUseCase;
        this.settingsStorage = settingsStorage;
        this.settingsNavigator = settingsNavigator;
        this.settingsResources = settingsResources;
        this.walletAnalytics = walletAnalytics;
        this.settingsMapper = settingsMapper;
    }

    public static WalletSettingsViewModelFactory create(Provider2 walletSettingsUseCase, Provider2 walletDetailsUseCase, Provider2 walletDomainUseCase, Provider2 walletLimitUseCase, Provider2 settingsStorage, Provider2 settingsNavigator, Provider2 settingsResources, Provider2 walletAnalytics, Provider2 settingsMapper) {
        return new WalletSettingsViewModelFactory(walletSettingsUseCase, walletDetailsUseCase, walletDomainUseCase, walletLimitUseCase, settingsStorage, settingsNavigator, settingsResources, walletAnalytics, settingsMapper);
    }

    /**
     * Plain constructor call that lets a view model be built from ready objects, without
     * providers.
     */
    public static WalletSettingsViewModel newInstance(ScreenNavigator screenNavigator, Navigator2 navigator, WalletSetAutoRefillUseCase setAutoRefillUseCase, WalletGetWalletAutoRefillNewUseCase getAutoRefillUseCase, CountryManager2 countryManager, ResultHandler resultHandler, Identifiable identifiable, WalletAnalytics analytics, Toaster toaster) {
        return new WalletSettingsViewModel(screenNavigator, navigator, setAutoRefillUseCase, getAutoRefillUseCase, countryManager, resultHandler, identifiable, analytics, toaster);
    }

    @Override
    public WalletSettingsViewModel get() {
        // Each result is cast to the type its position expects. A provider yielding another type
        // throws ClassCastException here, not when the factory is created.
        return newInstance((ScreenNavigator)this.walletSettingsUseCase.get(), (Navigator2)this.walletDetailsUseCase.get(), (WalletSetAutoRefillUseCase)this.walletDomainUseCase.get(), (WalletGetWalletAutoRefillNewUseCase)this.walletLimitUseCase.get(), (CountryManager2)this.settingsStorage.get(), (ResultHandler)this.settingsNavigator.get(), (Identifiable)this.settingsResources.get(), (WalletAnalytics)this.walletAnalytics.get(), (Toaster)this.settingsMapper.get());
    }

}
