/*
 * Builds an ImageCropPresenter from a router, a permission requester, a result handler and a
 * gallery image saver. The saver is wrapped in a new ImageCropOperations rather than injected as
 * one. get() pulls each dependency from a raw provider and hands them to newInstance, which can
 * also be called directly with instances.
 */
package app.gallery;

import classifieds.yalla.shared.navigation.AppRouter;

import app.permission.ReactivePermissionRequester;

import classifieds.yalla.shared.crop.ImageCropOperations;
import classifieds.yalla.shared.crop.ImageCropPresenter;

import results.ResultHandler;

import dagger.internal.Factory;

public final class ImageCropPresenterFactory implements Factory {
    private final dagger.internal.Provider routerProvider;
    /**
     * Yields the ReactivePermissionRequester that becomes the presenter's second argument.
     */
    private final dagger.internal.Provider presenterProvider;
    private final dagger.internal.Provider storageFactoryProvider;
    private final dagger.internal.Provider galleryStoreProvider;

    /**
     * Position, not parameter name, decides use: the third provider must yield a ResultHandler
     * and the fourth a GalleryImageSaver, matching the casts and argument order in get().
     */
    public ImageCropPresenterFactory(dagger.internal.Provider routerProvider, dagger.internal.Provider presenterProvider, dagger.internal.Provider galleryStoreProvider, dagger.internal.Provider imageSaverProvider) {
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
        this.storageFactoryProvider = galleryStoreProvider;
        this.galleryStoreProvider = imageSaverProvider;
    }

    public static ImageCropPresenterFactory create(dagger.internal.Provider routerProvider, dagger.internal.Provider presenterProvider, dagger.internal.Provider galleryStoreProvider, dagger.internal.Provider imageSaverProvider) {
        return new ImageCropPresenterFactory(routerProvider, presenterProvider, galleryStoreProvider, imageSaverProvider);
    }

    public static ImageCropPresenter newInstance(AppRouter appRouter, ReactivePermissionRequester reactivePermissionRequester, ResultHandler resultHandler, GalleryImageSaver galleryImageSaver) {
        // Each presenter gets its own new ImageCropOperations. They may still share one saver if
        // its provider returns the same instance.
        return new ImageCropPresenter(appRouter, reactivePermissionRequester, resultHandler, new ImageCropOperations(galleryImageSaver));
    }

    @Override
    public ImageCropPresenter get() {
        // Providers are queried in field order, left to right. A type mismatch throws a
        // ClassCastException before any presenter is constructed.
        return newInstance(
                (AppRouter) this.routerProvider.get(),
                (ReactivePermissionRequester) this.presenterProvider.get(),
                (ResultHandler) this.storageFactoryProvider.get(),
                (GalleryImageSaver) this.galleryStoreProvider.get());
    }
}
