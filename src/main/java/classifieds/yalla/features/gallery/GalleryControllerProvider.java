/*
 * Builds a new FullScreenGalleryViewModel on each get from an AppRouter, EventBus and
 * LocalizedResources fetched from their providers at that moment. createController is the same
 * construction for callers holding ready instances, and create wraps three providers in the
 * required order.
 */
package classifieds.yalla.features.gallery;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryControllerProvider implements Factory {
    private final Provider eventBusProvider;
    private final Provider routerProvider;
    private final Provider storageProvider;

    /**
     * Order is router, eventBus, storage, and create forwards it unchanged; storage here means the
     * LocalizedResources source.
     */
    public GalleryControllerProvider(Provider router, Provider eventBus, Provider storage) {
        this.routerProvider = router;
        this.eventBusProvider = eventBus;
        this.storageProvider = storage;
    }

    public static GalleryControllerProvider create(Provider router, Provider eventBus, Provider storage) {
        return new GalleryControllerProvider(router, eventBus, storage);
    }

    /**
     * Despite its name, this returns a FullScreenGalleryViewModel, the type that
     * FullScreenGalleryControllerFactory casts its first provider to.
     */
    public static FullScreenGalleryViewModel createController(AppRouter router, EventBus eventBus, LocalizedResources storage) {
        return new FullScreenGalleryViewModel(router, eventBus, storage);
    }

    /**
     * Each call builds a new FullScreenGalleryViewModel from dependencies fetched for that call.
     * A source of the wrong type throws ClassCastException.
     */
    @Override
    public FullScreenGalleryViewModel get() {
        return createController((AppRouter) this.routerProvider.get(), (EventBus) this.eventBusProvider.get(), (LocalizedResources) this.storageProvider.get());
    }
}
