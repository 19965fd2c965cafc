/*
 * Creates a fresh GalleryViewModel on every get by pulling eight dependencies from their providers
 * and passing them to createViewModel in a fixed order. Two different storage inputs are involved:
 * LocalizedResources for text and GalleryStorage for gallery data. Nothing is cached, so each call
 * also triggers a get on all eight providers.
 */
package classifieds.yalla.features.gallery;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryViewModelProvider implements Factory {
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    /**
     * Supplies the GalleryStorage, distinct from storageProvider, which supplies
     * LocalizedResources.
     */
    private final Provider galleryStorageProvider;
    private final Provider operationsProvider;
    private final Provider routerProvider;
    /**
     * Supplies CoroutineDispatchers, passed last to the view model.
     */
    private final Provider sessionProvider;
    /**
     * Supplies the Toaster, passed first to the view model.
     */
    private final Provider stateProvider;
    private final Provider storageProvider;

    /**
     * Order is toaster, operations, router, eventBus, localized resources, gallery storage,
     * posting analytics, dispatchers; create and createViewModel keep it, so swapping two
     * providers shows up only as ClassCastException in get.
     */
    public GalleryViewModelProvider(Provider state, Provider operations, Provider router, Provider eventBus, Provider storage, Provider galleryStorage, Provider analytics, Provider session) {
        this.stateProvider = state;
        this.operationsProvider = operations;
        this.routerProvider = router;
        this.eventBusProvider = eventBus;
        this.storageProvider = storage;
        this.galleryStorageProvider = galleryStorage;
        this.analyticsProvider = analytics;
        this.sessionProvider = session;
    }

    public static GalleryViewModelProvider create(Provider state, Provider operations, Provider router, Provider eventBus, Provider storage, Provider galleryStorage, Provider analytics, Provider session) {
        return new GalleryViewModelProvider(state, operations, router, eventBus, storage, galleryStorage, analytics, session);
    }

    public static GalleryViewModel createViewModel(Toaster state, GalleryOperations operations, AppRouter router, EventBus eventBus, LocalizedResources storage, GalleryStorage galleryStorage, PostingAnalytics analytics, CoroutineDispatchers session) {
        return new GalleryViewModel(state, operations, router, eventBus, storage, galleryStorage, analytics, session);
    }

    @Override
    public GalleryViewModel get() {
        // Providers are read in constructor order, and any mismatched type throws
        // ClassCastException before the view model is built.
        return createViewModel((Toaster) this.stateProvider.get(), (GalleryOperations) this.operationsProvider.get(), (AppRouter) this.routerProvider.get(), (EventBus) this.eventBusProvider.get(), (LocalizedResources) this.storageProvider.get(), (GalleryStorage) this.galleryStorageProvider.get(), (PostingAnalytics) this.analyticsProvider.get(), (CoroutineDispatchers) this.sessionProvider.get());
    }
}
