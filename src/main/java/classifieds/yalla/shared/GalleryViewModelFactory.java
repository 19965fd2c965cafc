package classifieds.yalla.shared;

import classifieds.yalla.features.gallery.GalleryStorage;

import qb.c_2;
import qb.f_2;

/**
 * Builds ImageResizer. storageProvider gives GalleryStorage and eventProvider gives
 * AppResourceProvider. The constructor takes storageProvider first, so swapped arguments fail only
 * at get().
 */
public final class GalleryViewModelFactory implements c_2 {
    private final f_2 eventProvider;
    private final f_2 storageProvider;

    public GalleryViewModelFactory(f_2 storageProvider, f_2 eventProvider) {
        this.storageProvider = storageProvider;
        this.eventProvider = eventProvider;
    }

    public static GalleryViewModelFactory create(f_2 storageProvider, f_2 eventProvider) {
        return new GalleryViewModelFactory(storageProvider, eventProvider);
    }

    public static ImageResizer newInstance(GalleryStorage galleryStorage, AppResourceProvider appResourceProvider) {
        return new ImageResizer(galleryStorage, appResourceProvider);
    }

    @Override
    public ImageResizer get() {
        return newInstance((GalleryStorage) this.storageProvider.get(), (AppResourceProvider) this.eventProvider.get());
    }
}
