package classifieds.yalla.loyalty_presentation.ui.popup_info;

import results.ResultHandler;

import providers.LoyaltyCountryManagerProvider;

import app.navigation.ScreenNavigator;

import di.Factory;
import di.Provider2;

/**
 * flagResolverProvider supplies the ResultHandler and useCaseProvider the
 * LoyaltyCountryManagerProvider, whatever the names suggest.
 */
public final class LoyaltyInfoViewModelFactory implements Factory {
    private final Provider2 handleProvider;
    private final Provider2 useCaseProvider;
    private final Provider2 flagResolverProvider;

    public LoyaltyInfoViewModelFactory(Provider2 handleProvider, Provider2 useCaseProvider, Provider2 flagResolverProvider) {
        this.handleProvider = handleProvider;
        this.useCaseProvider = useCaseProvider;
        this.flagResolverProvider = flagResolverProvider;
    }

    public static LoyaltyInfoViewModelFactory create(Provider2 handleProvider, Provider2 useCaseProvider, Provider2 flagResolverProvider) {
        return new LoyaltyInfoViewModelFactory(handleProvider, useCaseProvider, flagResolverProvider);
    }

    public static LoyaltyInfoViewModel newInstance(ScreenNavigator router, LoyaltyCountryManagerProvider loyaltyCountryManagerProvider, ResultHandler screenResultHandler) {
        return new LoyaltyInfoViewModel(router, loyaltyCountryManagerProvider, screenResultHandler);
    }

    @Override
    public LoyaltyInfoViewModel get() {
        // Each call builds a new view model. A provider bound to the wrong type fails here with
        // ClassCastException.
        return newInstance((ScreenNavigator)handleProvider.get(), (LoyaltyCountryManagerProvider)useCaseProvider.get(), (ResultHandler)flagResolverProvider.get());
    }
}
