/*
 * Builds a LoyaltyOnboardingViewModel for Dagger. The four providers are stored at construction,
 * and get() resolves them, casts each result by position and hands them to newInstance. Each get()
 * call constructs a new view model.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding;

import loyalty.LoyaltyCountryManagerProvider;
import loyalty.LoyaltyProfileParamsProvider;

import app.navigation.ScreenNavigator;

import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyOnboardingViewModelFactory implements Factory {
    /**
     * Supplies the ScreenNavigator passed as router.
     */
    private final Provider handleProvider;
    private final Provider analyticsProvider;
    /**
     * Supplies the LoyaltyCountryManagerProvider.
     */
    private final Provider useCaseProvider;
    /**
     * Supplies the LoyaltyProfileParamsProvider.
     */
    private final Provider resolverProvider;

    public LoyaltyOnboardingViewModelFactory(Provider handleProvider, Provider analyticsProvider, Provider useCaseProvider, Provider resolverProvider) {
        this.handleProvider = handleProvider;
        this.analyticsProvider = analyticsProvider;
        this.useCaseProvider = useCaseProvider;
        this.resolverProvider = resolverProvider;
    }

    public static LoyaltyOnboardingViewModelFactory create(Provider handleProvider, Provider analyticsProvider, Provider useCaseProvider, Provider resolverProvider) {
        return new LoyaltyOnboardingViewModelFactory(handleProvider, analyticsProvider, useCaseProvider, resolverProvider);
    }

    /**
     * Builds the view model directly from already resolved, typed values, without touching any
     * provider.
     */
    public static LoyaltyOnboardingViewModel newInstance(ScreenNavigator router, LoyaltyAnalytics analytics, LoyaltyCountryManagerProvider countryManagerProvider, LoyaltyProfileParamsProvider profileParamsReducerProvider) {
        return new LoyaltyOnboardingViewModel(router, analytics, countryManagerProvider, profileParamsReducerProvider);
    }

    @Override
    public LoyaltyOnboardingViewModel get() {
        // Providers are called in argument order. If one returns the wrong type, the cast throws
        // ClassCastException here; if one throws, the providers after it are not called.
        return newInstance((ScreenNavigator)handleProvider.get(), (LoyaltyAnalytics)analyticsProvider.get(), (LoyaltyCountryManagerProvider)useCaseProvider.get(), (LoyaltyProfileParamsProvider)resolverProvider.get());
    }
}
