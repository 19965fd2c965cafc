package classifieds.yalla.features.gallery;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

public final class GalleryViewModelProvider implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 eventBusProvider;
    private final f_2 galleryStorageProvider;
    private final f_2 operationsProvider;
    private final f_2 routerProvider;
    private final f_2 sessionProvider;
    private final f_2 stateProvider;
    private final f_2 storageProvider;

    /**
     * The eight sources keep the order of createViewModel's parameters. By type, state yields a
     * Toaster, storage LocalizedResources, galleryStorage GalleryStorage, analytics
     * PostingAnalytics and session CoroutineDispatchers. Swapping two sources still compiles but
     * fails at the casts.
     */
    public GalleryViewModelProvider(f_2 state, f_2 operations, f_2 router, f_2 eventBus, f_2 storage, f_2 galleryStorage, f_2 analytics, f_2 session) {
        this.stateProvider = state;
        this.operationsProvider = operations;
        this.routerProvider = router;
        this.eventBusProvider = eventBus;
        this.storageProvider = storage;
        this.galleryStorageProvider = galleryStorage;
        this.analyticsProvider = analytics;
        this.sessionProvider = session;
    }

    public static GalleryViewModelProvider create(f_2 state, f_2 operations, f_2 router, f_2 eventBus, f_2 storage, f_2 galleryStorage, f_2 analytics, f_2 session) {
        return new GalleryViewModelProvider(state, operations, router, eventBus, storage, galleryStorage, analytics, session);
    }

    public static GalleryViewModel createViewModel(Toaster state, GalleryOperations operations, AppRouter router, EventBus eventBus, LocalizedResources storage, GalleryStorage galleryStorage, PostingAnalytics analytics, CoroutineDispatchers session) {
        return new GalleryViewModel(state, operations, router, eventBus, storage, galleryStorage, analytics, session);
    }

    /**
     * Every call fetches all eight dependencies in parameter order and builds a new
     * GalleryViewModel.
     */
    @Override
    public GalleryViewModel get() {
        return createViewModel((Toaster) this.stateProvider.get(), (GalleryOperations) this.operationsProvider.get(), (AppRouter) this.routerProvider.get(), (EventBus) this.eventBusProvider.get(), (LocalizedResources) this.storageProvider.get(), (GalleryStorage) this.galleryStorageProvider.get(), (PostingAnalytics) this.analyticsProvider.get(), (CoroutineDispatchers) this.sessionProvider.get());
    }
}
