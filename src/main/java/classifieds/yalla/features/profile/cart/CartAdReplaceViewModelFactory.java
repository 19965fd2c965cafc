package classifieds.yalla.features.profile.cart;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import qb.c_2;
import qb.f_2;

import result.ResultHandler;

import ui.Toaster;

/**
 * Positions {@link TabMenuRouter} as the first argument and then calls
 * {@link #provideViewModel(TabMenuRouter, Toaster, CartAdReplaceInteractor, Connectivity, LocalizedResources, ResultHandler, CartAdReplaceAnalytics, EventBus)}
 * passing arguments in given order.
 */
public final class CartAdReplaceViewModelFactory implements c_2<CartAdReplaceViewModel> {
    /**
     * Eight providers feed CartAdReplaceViewModel; their order matches provideViewModel and the
     * view model constructor.
     */
    private final f_2<TabMenuRouter> routerProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed second.
     */
    private final f_2<Toaster> uiResourcesProvider;

    /**
     * Each new view model gets whatever this provider returns at that call, so interactor sharing
     * is decided outside this class.
     */
    private final f_2<CartAdReplaceInteractor> interactorProvider;

    /**
     * platformProvider supplies the Connectivity, passed fourth.
     */
    private final f_2<Connectivity> platformProvider;

    /**
     * storageProvider supplies the LocalizedResources, passed fifth.
     */
    private final f_2<LocalizedResources> storageProvider;

    /**
     * trackerProvider supplies the ResultHandler, passed sixth.
     */
    private final f_2<ResultHandler> trackerProvider;

    private final f_2<CartAdReplaceAnalytics> analyticsProvider;

    private final f_2<EventBus> eventBusProvider;

    public CartAdReplaceViewModelFactory(
        final f_2<TabMenuRouter> routerProvider,
        final f_2<Toaster> uiResourcesProvider,
        final f_2<CartAdReplaceInteractor> interactorProvider,
        final f_2<Connectivity> platformProvider,
        final f_2<LocalizedResources> storageProvider,
        final f_2<ResultHandler> trackerProvider,
        final f_2<CartAdReplaceAnalytics> analyticsProvider,
        final f_2<EventBus> eventBusProvider) {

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

    /**
     * Static equivalent of the constructor, with providers in the same order.
     */
    public static CartAdReplaceViewModelFactory create(
        final f_2<TabMenuRouter> routerProvider,
        final f_2<Toaster> uiResourcesProvider,
        final f_2<CartAdReplaceInteractor> interactorProvider,
        final f_2<Connectivity> platformProvider,
        final f_2<LocalizedResources> storageProvider,
        final f_2<ResultHandler> trackerProvider,
        final f_2<CartAdReplaceAnalytics> analyticsProvider,
        final f_2<EventBus> eventBusProvider) {

        return new CartAdReplaceViewModelFactory(routerProvider, uiResourcesProvider, interactorProvider, platformProvider, storageProvider, trackerProvider, analyticsProvider, eventBusProvider);
    }

    /**
     * Builds a view model from ready instances without a factory object; arguments reach the
     * constructor in this order.
     */
    public static CartAdReplaceViewModel provideViewModel(final TabMenuRouter router,
                                                          final Toaster uiResources,
                                                          final CartAdReplaceInteractor interactor,
                                                          final Connectivity connectivity,
                                                          final LocalizedResources resourceStorage,
                                                          final ResultHandler resultHandler,
                                                          final CartAdReplaceAnalytics analytics,
                                                          final EventBus eventBus) {

        return new CartAdReplaceViewModel(router, uiResources, interactor, connectivity, resourceStorage, resultHandler, analytics, eventBus);
    }

    /**
     * Every call does eight fresh lookups and returns a new view model.
     */
    @Override
    public CartAdReplaceViewModel get() {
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
