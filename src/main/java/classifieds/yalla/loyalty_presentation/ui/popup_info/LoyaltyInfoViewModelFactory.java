/*
 * Builds a LoyaltyInfoViewModel for Dagger from three stored providers. get() resolves and casts
 * them on every call, so each call yields a new view model.
 */
package classifieds.yalla.loyalty_presentation.ui.popup_info;

import results.ResultHandler;

import loyalty.LoyaltyCountryManagerProvider;

import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyInfoViewModelFactory implements Factory {
    private final Provider handleProvider;
    /**
     * Supplies the LoyaltyCountryManagerProvider.
     */
    private final Provider useCaseProvider;
    /**
     * Supplies the ResultHandler passed as screenResultHandler.
     */
    private final Provider flagResolverProvider;

    public LoyaltyInfoViewModelFactory(Provider handleProvider, Provider useCaseProvider, Provider flagResolverProvider) {
        this.handleProvider = handleProvider;
        this.useCaseProvider = useCaseProvider;
        this.flagResolverProvider = flagResolverProvider;
    }

    public static LoyaltyInfoViewModelFactory create(Provider handleProvider, Provider useCaseProvider, Provider flagResolverProvider) {
        return new LoyaltyInfoViewModelFactory(handleProvider, useCaseProvider, flagResolverProvider);
    }

    public static LoyaltyInfoViewModel newInstance(ScreenNavigator router, LoyaltyCountryManagerProvider loyaltyCountryManagerProvider, ResultHandler screenResultHandler) {
        return new LoyaltyInfoViewModel(router, loyaltyCountryManagerProvider, screenResultHandler);
    }

    @Override
    public LoyaltyInfoViewModel get() {
        // Casts go by position. handleProvider must yield a ScreenNavigator, useCaseProvider a
        // LoyaltyCountryManagerProvider and flagResolverProvider a ResultHandler; otherwise
        // ClassCastException is thrown here.
        return newInstance((ScreenNavigator)handleProvider.get(), (LoyaltyCountryManagerProvider)useCaseProvider.get(), (ResultHandler)flagResolverProvider.get());
    }
}
