package classifieds.yalla.features.profile.cart.limits;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

/**
 * Positions {@link AppRouter} as the first argument and then calls
 * {@link #provideViewModel(AppRouter, Toaster, ZenroRoInteractor, ZenroRoAnalytics)}
 * passing arguments in given order.
 */
public final class ZenroRoViewModelFactory implements Factory<ZenroRoViewModel> {
    /**
     * Four providers feed ZenroRoViewModel in constructor order: router, toaster, interactor,
     * analytics.
     */
    private final Provider<AppRouter> routerProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed second.
     */
    private final Provider<Toaster> uiResourcesProvider;

    private final Provider<ZenroRoInteractor> interactorProvider;

    private final Provider<ZenroRoAnalytics> analyticsProvider;

    public ZenroRoViewModelFactory(
        final Provider<AppRouter> routerProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<ZenroRoInteractor> interactorProvider,
        final Provider<ZenroRoAnalytics> analyticsProvider) {

        super();
        this.routerProvider = routerProvider;
        this.uiResourcesProvider = uiResourcesProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ZenroRoViewModelFactory create(
        final Provider<AppRouter> routerProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<ZenroRoInteractor> interactorProvider,
        final Provider<ZenroRoAnalytics> analyticsProvider) {

        return new ZenroRoViewModelFactory(routerProvider, uiResourcesProvider, interactorProvider, analyticsProvider);
    }

    /**
     * Builds a view model from ready instances; the ZenroRoInteractor goes third and the
     * analytics last.
     */
    public static ZenroRoViewModel provideViewModel(final AppRouter router,
                                                       final Toaster uiResources,
                                                       final ZenroRoInteractor zenroRoInteractor,
                                                       final ZenroRoAnalytics analytics) {

        return new ZenroRoViewModel(router, uiResources, zenroRoInteractor, analytics);
    }

    /**
     * Every call does four fresh lookups and returns a new view model; sharing of the interactor
     * depends on its provider.
     */
    @Override
    public ZenroRoViewModel get() {
        return provideViewModel(
            routerProvider.get(),
            uiResourcesProvider.get(),
            interactorProvider.get(),
            analyticsProvider.get()
        );
    }
}
