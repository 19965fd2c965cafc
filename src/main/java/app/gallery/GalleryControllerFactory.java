package app.gallery;

import storage.StorageFactory;

import classifieds.yalla.shared.navigation.AppRouter;

import app.permission.ReactivePermissionRequester;

import di.Factory;

public final class GalleryControllerFactory implements Factory {
    private final di.Provider2 routerProvider;
    private final di.Provider2 presenterProvider;
    private final di.Provider2 storageFactoryProvider;
    private final di.Provider2 galleryStoreProvider;

    /**
     * Position, not parameter name, decides use: the third provider must yield a StorageFactory
     * and the fourth a GalleryImageSaver, matching the casts and argument order in get().
     */
    public GalleryControllerFactory(di.Provider2 routerProvider, di.Provider2 presenterProvider, di.Provider2 galleryStoreProvider, di.Provider2 imageSaverProvider) {
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
        this.storageFactoryProvider = galleryStoreProvider;
        this.galleryStoreProvider = imageSaverProvider;
    }

    public static GalleryControllerFactory create(di.Provider2 routerProvider, di.Provider2 presenterProvider, di.Provider2 galleryStoreProvider, di.Provider2 imageSaverProvider) {
        return new GalleryControllerFactory(routerProvider, presenterProvider, galleryStoreProvider, imageSaverProvider);
    }

    public static GalleryController newInstance(AppRouter appRouter, ReactivePermissionRequester reactivePermissionRequester, StorageFactory imageSaver, GalleryImageSaver galleryImageSaver) {
        return new GalleryController(appRouter, reactivePermissionRequester, imageSaver, galleryImageSaver);
    }

    /**
     * Each call pulls fresh values from all four providers. A provider returning the wrong type
     * fails here with ClassCastException.
     */
    @Override
    public GalleryController get() {
        return newInstance(
                (AppRouter) this.routerProvider.get(),
                (ReactivePermissionRequester) this.presenterProvider.get(),
                (StorageFactory) this.storageFactoryProvider.get(),
                (GalleryImageSaver) this.galleryStoreProvider.get());
    }
}
