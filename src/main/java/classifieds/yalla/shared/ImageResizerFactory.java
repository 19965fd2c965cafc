/*
 * Dagger factory for ImageResizer: every get() reads both providers, casts their values and builds
 * a new resizer, so instances are never shared between calls.
 */
package classifieds.yalla.shared;

import classifieds.yalla.features.gallery.GalleryStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ImageResizer. storageProvider gives GalleryStorage and eventProvider gives
 * AppResourceProvider. The constructor takes storageProvider first, so swapped arguments fail only
 * at get().
 */
public final class ImageResizerFactory implements Factory {
    /**
     * Fields are declared eventProvider first, while the constructor and get() take
     * storageProvider first; only the latter order matters to callers.
     */
    private final Provider eventProvider;
    private final Provider storageProvider;

    public ImageResizerFactory(Provider storageProvider, Provider eventProvider) {
        this.storageProvider = storageProvider;
        this.eventProvider = eventProvider;
    }

    public static ImageResizerFactory create(Provider storageProvider, Provider eventProvider) {
        return new ImageResizerFactory(storageProvider, eventProvider);
    }

    public static ImageResizer newInstance(GalleryStorage galleryStorage, AppResourceProvider appResourceProvider) {
        return new ImageResizer(galleryStorage, appResourceProvider);
    }

    @Override
    public ImageResizer get() {
        // Arguments go in newInstance's order: GalleryStorage, then AppResourceProvider.
        return newInstance((GalleryStorage) this.storageProvider.get(), (AppResourceProvider) this.eventProvider.get());
    }
}
