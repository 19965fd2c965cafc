package classifieds.yalla.features.freedom.suppliers.onboarding;

import classifieds.yalla.features.freedom.FreedomNavigationHandler;
import classifieds.yalla.features.freedom.suppliers.SuppliersStorage;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Factory;
import di.Provider2;

/**
 * Builds OnboardingPresenter. Providers are positional: SuppliersStorage, OnboardingAnalytics,
 * FreedomNavigationHandler, AppRouter.
 */
public final class OnboardingPresenterFactory implements Factory {
    private final Provider2 storageProvider;
    private final Provider2 repositoryProvider;
    private final Provider2 handlerProvider;
    private final Provider2 routerProvider;

    public OnboardingPresenterFactory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        this.storageProvider = provider;
        // This provider must yield OnboardingAnalytics, which OnboardingRepositoryFactory
        // produces.
        this.repositoryProvider = provider2;
        this.handlerProvider = provider3;
        this.routerProvider = provider4;
    }

    public static OnboardingPresenterFactory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        return new OnboardingPresenterFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds a presenter directly from resolved dependencies, without consulting the providers.
     */
    public static OnboardingPresenter newInstance(SuppliersStorage suppliersStorage, OnboardingAnalytics onboardingAnalytics, FreedomNavigationHandler freedomNavigationHandler, AppRouter appRouter) {
        return new OnboardingPresenter(suppliersStorage, onboardingAnalytics, freedomNavigationHandler, appRouter);
    }

    @Override
    public OnboardingPresenter get() {
        // Each call builds a new presenter. A provider of the wrong type throws ClassCastException
        // here.
        return newInstance((SuppliersStorage)storageProvider.get(), (OnboardingAnalytics)repositoryProvider.get(), (FreedomNavigationHandler)handlerProvider.get(), (AppRouter)routerProvider.get());
    }
}
