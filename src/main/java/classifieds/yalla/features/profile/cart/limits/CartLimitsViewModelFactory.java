/*
 * Supplies CartLimitsViewModel to dagger from four providers: router, toaster, the limits
 * interactor and limits analytics. get() reads each provider once per call, in that order, and
 * hands the values through provideViewModel to the view model constructor. Because that always
 * uses new, each call builds a separate view model.
 */
package classifieds.yalla.features.profile.cart.limits;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

/**
 * Positions {@link AppRouter} as the first argument and then calls
 * {@link #provideViewModel(AppRouter, Toaster, CartLimitsInteractor, CartLimitsAnalytics)}
 * passing arguments in given order.
 */
public final class CartLimitsViewModelFactory implements Factory<CartLimitsViewModel> {
    private final Provider<AppRouter> routerProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed second as uiResources.
     */
    private final Provider<Toaster> uiResourcesProvider;

    /**
     * interactorProvider supplies the CartLimitsInteractor, passed third.
     */
    private final Provider<CartLimitsInteractor> interactorProvider;

    /**
     * analyticsProvider supplies the CartLimitsAnalytics, passed last.
     */
    private final Provider<CartLimitsAnalytics> analyticsProvider;

    public CartLimitsViewModelFactory(
        final Provider<AppRouter> routerProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<CartLimitsInteractor> interactorProvider,
        final Provider<CartLimitsAnalytics> analyticsProvider) {

        super();
        this.routerProvider = routerProvider;
        this.uiResourcesProvider = uiResourcesProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CartLimitsViewModelFactory create(
        final Provider<AppRouter> routerProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<CartLimitsInteractor> interactorProvider,
        final Provider<CartLimitsAnalytics> analyticsProvider) {

        return new CartLimitsViewModelFactory(routerProvider, uiResourcesProvider, interactorProvider, analyticsProvider);
    }

    /**
     * Static, so the view model can be built from plain values. Its order matches the constructor
     * call below, and the four distinct types make a swapped call fail to compile.
     */
    public static CartLimitsViewModel provideViewModel(final AppRouter router,
                                                       final Toaster uiResources,
                                                       final CartLimitsInteractor cartLimitsInteractor,
                                                       final CartLimitsAnalytics analytics) {

        return new CartLimitsViewModel(router, uiResources, cartLimitsInteractor, analytics);
    }

    @Override
    public CartLimitsViewModel get() {
        // Every call resolves all four providers again; nothing is cached.
        return provideViewModel(
            routerProvider.get(),
            uiResourcesProvider.get(),
            interactorProvider.get(),
            analyticsProvider.get()
        );
    }
}
