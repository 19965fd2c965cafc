/*
 * Supplies OnboardingPresenter for injection from suppliers storage, onboarding analytics, the
 * freedom navigation handler and the app router. get reads its four providers once each, in
 * constructor order, casts the values and passes them to newInstance, which constructs a new
 * presenter per call.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding;

import classifieds.yalla.features.freedom.FreedomNavigationHandler;
import classifieds.yalla.features.freedom.suppliers.SuppliersStorage;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingPresenterFactory implements Factory {
    /**
     * Must yield the SuppliersStorage that SuppliersStorageFactory builds.
     */
    private final Provider storageProvider;
    private final Provider repositoryProvider;
    /**
     * Yields FreedomNavigationHandler; routerProvider yields AppRouter.
     */
    private final Provider handlerProvider;
    private final Provider routerProvider;

    public OnboardingPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.storageProvider = provider;
        // This provider must yield OnboardingAnalytics, which OnboardingAnalyticsFactory
        // produces.
        this.repositoryProvider = provider2;
        this.handlerProvider = provider3;
        this.routerProvider = provider4;
    }

    public static OnboardingPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new OnboardingPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static OnboardingPresenter newInstance(SuppliersStorage suppliersStorage, OnboardingAnalytics onboardingAnalytics, FreedomNavigationHandler freedomNavigationHandler, AppRouter appRouter) {
        return new OnboardingPresenter(suppliersStorage, onboardingAnalytics, freedomNavigationHandler, appRouter);
    }

    @Override
    public OnboardingPresenter get() {
        // Because the providers are raw, passing them to create in a different order still
        // compiles but fails here with a ClassCastException.
        return newInstance((SuppliersStorage)storageProvider.get(), (OnboardingAnalytics)repositoryProvider.get(), (FreedomNavigationHandler)handlerProvider.get(), (AppRouter)routerProvider.get());
    }
}
