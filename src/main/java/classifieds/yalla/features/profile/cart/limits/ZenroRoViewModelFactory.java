package classifieds.yalla.features.profile.cart.limits;

import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

import ui.Toaster;

/**
 * Positions {@link AppRouter} as the first argument and then calls
 * {@link #provideViewModel(AppRouter, Toaster, ZenroRoInteractor, ZenroRoAnalytics)}
 * passing arguments in given order.
 */
public final class ZenroRoViewModelFactory implements c_2<ZenroRoViewModel> {
    /**
     * Four providers feed ZenroRoViewModel in constructor order: router, toaster, interactor,
     * analytics.
     */
    private final f_2<AppRouter> routerProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed second.
     */
    private final f_2<Toaster> uiResourcesProvider;

    private final f_2<ZenroRoInteractor> interactorProvider;

    private final f_2<ZenroRoAnalytics> analyticsProvider;

    public ZenroRoViewModelFactory(
        final f_2<AppRouter> routerProvider,
        final f_2<Toaster> uiResourcesProvider,
        final f_2<ZenroRoInteractor> interactorProvider,
        final f_2<ZenroRoAnalytics> analyticsProvider) {

        super();
        this.routerProvider = routerProvider;
        this.uiResourcesProvider = uiResourcesProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ZenroRoViewModelFactory create(
        final f_2<AppRouter> routerProvider,
        final f_2<Toaster> uiResourcesProvider,
        final f_2<ZenroRoInteractor> interactorProvider,
        final f_2<ZenroRoAnalytics> analyticsProvider) {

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
