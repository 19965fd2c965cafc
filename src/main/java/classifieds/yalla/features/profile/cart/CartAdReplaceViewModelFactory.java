/*
 * Supplies CartAdReplaceViewModel to dagger from eight providers: router, toaster, the replace
 * interactor, connectivity, localized resources, a result handler, replace analytics and the event
 * bus. Only get() reads the providers, once each in field order. It passes the values through
 * provideViewModel to the view model constructor in that same order, so each call builds a new
 * view model with freshly resolved dependencies.
 */
package classifieds.yalla.features.profile.cart;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import toast.Toaster;

/**
 * Positions {@link AppRouter} as the first argument and then calls
 * {@link #provideViewModel(AppRouter, Toaster, CartAdReplaceInteractor, Connectivity, LocalizedResources, ResultHandler, CartAdReplaceAnalytics, EventBus)}
 * passing arguments in given order.
 */
public final class CartAdReplaceViewModelFactory implements Factory<CartAdReplaceViewModel> {
    private final Provider<AppRouter> routerProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed second as uiResources.
     */
    private final Provider<Toaster> uiResourcesProvider;

    /**
     * interactorProvider supplies the CartAdReplaceInteractor, passed third.
     */
    private final Provider<CartAdReplaceInteractor> interactorProvider;

    /**
     * platformProvider supplies the Connectivity, passed fourth.
     */
    private final Provider<Connectivity> platformProvider;

    /**
     * storageProvider supplies the LocalizedResources, passed fifth as resourceStorage.
     */
    private final Provider<LocalizedResources> storageProvider;

    /**
     * trackerProvider supplies the ResultHandler, passed sixth as resultHandler.
     */
    private final Provider<ResultHandler> trackerProvider;

    /**
     * analyticsProvider supplies the CartAdReplaceAnalytics, passed seventh, and eventBusProvider
     * supplies the last argument.
     */
    private final Provider<CartAdReplaceAnalytics> analyticsProvider;

    private final Provider<EventBus> eventBusProvider;

    public CartAdReplaceViewModelFactory(
        final Provider<AppRouter> routerProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<CartAdReplaceInteractor> interactorProvider,
        final Provider<Connectivity> platformProvider,
        final Provider<LocalizedResources> storageProvider,
        final Provider<ResultHandler> trackerProvider,
        final Provider<CartAdReplaceAnalytics> analyticsProvider,
        final Provider<EventBus> eventBusProvider) {

        super();
        this.routerProvider = routerProvider;
        this.uiResourcesProvider = uiResourcesProvider;
        this.interactorProvider = interactorProvider;
        this.platformProvider = platformProvider;
        this.storageProvider = storageProvider;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static CartAdReplaceViewModelFactory create(
        final Provider<AppRouter> routerProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<CartAdReplaceInteractor> interactorProvider,
        final Provider<Connectivity> platformProvider,
        final Provider<LocalizedResources> storageProvider,
        final Provider<ResultHandler> trackerProvider,
        final Provider<CartAdReplaceAnalytics> analyticsProvider,
        final Provider<EventBus> eventBusProvider) {

        return new CartAdReplaceViewModelFactory(routerProvider, uiResourcesProvider, interactorProvider, platformProvider, storageProvider, trackerProvider, analyticsProvider, eventBusProvider);
    }

    /**
     * Static builder from plain values. Parameter order follows the CartAdReplaceViewModel
     * constructor call, and because the eight types are distinct, a misordered call does not
     * compile.
     */
    public static CartAdReplaceViewModel provideViewModel(final AppRouter router,
                                                          final Toaster uiResources,
                                                          final CartAdReplaceInteractor interactor,
                                                          final Connectivity connectivity,
                                                          final LocalizedResources resourceStorage,
                                                          final ResultHandler resultHandler,
                                                          final CartAdReplaceAnalytics analytics,
                                                          final EventBus eventBus) {

        return new CartAdReplaceViewModel(router, uiResources, interactor, connectivity, resourceStorage, resultHandler, analytics, eventBus);
    }

    @Override
    public CartAdReplaceViewModel get() {
        // Nothing is cached: each call reads all eight providers and yields a new view model.
        return provideViewModel(
            routerProvider.get(),
            uiResourcesProvider.get(),
            interactorProvider.get(),
            platformProvider.get(),
            storageProvider.get(),
            trackerProvider.get(),
            analyticsProvider.get(),
            eventBusProvider.get()
        );
    }
}
