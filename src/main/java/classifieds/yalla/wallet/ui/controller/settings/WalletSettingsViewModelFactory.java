/*
 * Builds WalletSettingsViewModel for Dagger from nine providers kept in constructor order. get()
 * reads each provider once and casts the value to the type at the same position in newInstance. It
 * then returns a new view model. Field names do not describe what each provider supplies; the
 * casts in get() decide that.
 */
package classifieds.yalla.wallet.ui.controller.settings;

import results.ResultHandler;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import toast.Toaster;

import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletSetAutoRefillUseCase;

import country.CountryManager2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import text.bbcode.Identifiable;

public final class WalletSettingsViewModelFactory implements Factory {

    /**
     * Despite its name, this field yields the ScreenNavigator. walletDetailsUseCase yields
     * MultiModuleRouter, walletDomainUseCase the set-auto-refill use case, and walletLimitUseCase
     * the get-auto-refill use case.
     */
    private final Provider walletSettingsUseCase;
    private final Provider walletDetailsUseCase;
    private final Provider walletDomainUseCase;
    private final Provider walletLimitUseCase;
    /**
     * settingsStorage yields CountryManager2, settingsNavigator yields ResultHandler, and
     * settingsResources yields Identifiable.
     */
    private final Provider settingsStorage;
    private final Provider settingsNavigator;
    private final Provider settingsResources;
    private final Provider walletAnalytics;
    /**
     * The last provider, whatever its name, must yield the Toaster.
     */
    private final Provider settingsMapper;

    /**
     * Providers are matched by position, not by name. In order they must supply: ScreenNavigator,
     * MultiModuleRouter, WalletSetAutoRefillUseCase, WalletGetWalletAutoRefillNewUseCase,
     * CountryManager2, ResultHandler, Identifiable, WalletAnalytics and Toaster. Every parameter
     * is a Provider, so swapping two compiles fine and fails only at the casts in get().
     */
    public WalletSettingsViewModelFactory(Provider walletSettingsUseCase, Provider walletDetailsUseCase, Provider walletDomainUseCase, Provider walletLimitUseCase, Provider settingsStorage, Provider settingsNavigator, Provider settingsResources, Provider walletAnalytics, Provider settingsMapper) {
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

    /**
     * Static twin of the constructor with the same argument order, so it carries the same
     * positional rule.
     */
    public static WalletSettingsViewModelFactory create(Provider walletSettingsUseCase, Provider walletDetailsUseCase, Provider walletDomainUseCase, Provider walletLimitUseCase, Provider settingsStorage, Provider settingsNavigator, Provider settingsResources, Provider walletAnalytics, Provider settingsMapper) {
        return new WalletSettingsViewModelFactory(walletSettingsUseCase, walletDetailsUseCase, walletDomainUseCase, walletLimitUseCase, settingsStorage, settingsNavigator, settingsResources, walletAnalytics, settingsMapper);
    }

    /**
     * Builds the view model from dependencies that are already resolved, with no providers or
     * casts; get() also ends up here.
     */
    public static WalletSettingsViewModel newInstance(ScreenNavigator screenNavigator, MultiModuleRouter navigator, WalletSetAutoRefillUseCase setAutoRefillUseCase, WalletGetWalletAutoRefillNewUseCase getAutoRefillUseCase, CountryManager2 countryManager, ResultHandler resultHandler, Identifiable identifiable, WalletAnalytics analytics, Toaster toaster) {
        return new WalletSettingsViewModel(screenNavigator, navigator, setAutoRefillUseCase, getAutoRefillUseCase, countryManager, resultHandler, identifiable, analytics, toaster);
    }

    @Override
    public WalletSettingsViewModel get() {
        // Every provider is called on each get(), so whether a dependency is shared or new depends
        // on how that provider was bound. A provider that returns the wrong type fails here with
        // ClassCastException.
        return newInstance((ScreenNavigator)this.walletSettingsUseCase.get(), (MultiModuleRouter)this.walletDetailsUseCase.get(), (WalletSetAutoRefillUseCase)this.walletDomainUseCase.get(), (WalletGetWalletAutoRefillNewUseCase)this.walletLimitUseCase.get(), (CountryManager2)this.settingsStorage.get(), (ResultHandler)this.settingsNavigator.get(), (Identifiable)this.settingsResources.get(), (WalletAnalytics)this.walletAnalytics.get(), (Toaster)this.settingsMapper.get());
    }

}
