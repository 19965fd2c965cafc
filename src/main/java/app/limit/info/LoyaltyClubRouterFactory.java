/*
 * Supplies LoyaltyClubRouter instances: create wraps a provider in a factory, newInstance builds a
 * router from an AppRouter that is already resolved, and get joins the two.
 */
package app.limit.info;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyClubRouterFactory implements Factory<LoyaltyClubRouter> {
    private final Provider routerProvider;

    public LoyaltyClubRouterFactory(Provider provider) {
        this.routerProvider = provider;
    }

    public static LoyaltyClubRouterFactory create(Provider provider) {
        return new LoyaltyClubRouterFactory(provider);
    }

    public static LoyaltyClubRouter newInstance(AppRouter appRouter) {
        return new LoyaltyClubRouter(appRouter);
    }

    /**
     * Builds a new router on each call, wrapping whatever AppRouter the provider supplies at that
     * moment.
     */
    @Override
    public LoyaltyClubRouter get() {
        // The raw provider must yield an AppRouter, or this cast throws ClassCastException.
        return newInstance((AppRouter) this.routerProvider.get());
    }
}
