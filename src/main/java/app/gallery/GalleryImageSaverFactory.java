/*
 * Builds a new GalleryImageSaver on each get() from a GalleryStorage and an AppResourceProvider
 * taken from two raw providers. ImageCropPresenterFactory in this package receives such savers as
 * its fourth dependency.
 */
package app.gallery;

import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.shared.AppResourceProvider;

import dagger.internal.Factory;

public final class GalleryImageSaverFactory implements Factory {
    private final dagger.internal.Provider storageProvider;
    private final dagger.internal.Provider sharedProvider;

    public GalleryImageSaverFactory(dagger.internal.Provider galleryStorageProvider, dagger.internal.Provider resourceProvider) {
        this.storageProvider = galleryStorageProvider;
        // storageProvider keeps the first argument and must yield a GalleryStorage; sharedProvider
        // keeps the second and must yield an AppResourceProvider.
        this.sharedProvider = resourceProvider;
    }

    public static GalleryImageSaverFactory create(dagger.internal.Provider galleryStorageProvider, dagger.internal.Provider resourceProvider) {
        return new GalleryImageSaverFactory(galleryStorageProvider, resourceProvider);
    }

    public static GalleryImageSaver newInstance(GalleryStorage galleryStorage, AppResourceProvider appResourceProvider) {
        return new GalleryImageSaver(galleryStorage, appResourceProvider);
    }

    @Override
    public GalleryImageSaver get() {
        // Both casts happen only here, so a wrong binding surfaces as a ClassCastException when
        // get() runs.
        return newInstance(
                (GalleryStorage) this.storageProvider.get(),
                (AppResourceProvider) this.sharedProvider.get());
    }
}
