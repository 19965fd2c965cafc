/*
 * Builds a new GalleryOperations on each get from a GalleryStorage and a GalleryMapper fetched
 * from their providers. createOperations does the same from ready instances.
 */
package classifieds.yalla.features.gallery;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryOperationsProvider implements Factory {
    /**
     * Supplies the GalleryMapper, the second constructor argument.
     */
    private final Provider modelProvider;
    private final Provider storageProvider;

    public GalleryOperationsProvider(Provider storage, Provider galleryMapperProvider) {
        this.storageProvider = storage;
        this.modelProvider = galleryMapperProvider;
    }

    public static GalleryOperationsProvider create(Provider storage, Provider galleryMapperProvider) {
        return new GalleryOperationsProvider(storage, galleryMapperProvider);
    }

    public static GalleryOperations createOperations(GalleryStorage storage, GalleryMapper galleryMapper) {
        return new GalleryOperations(storage, galleryMapper);
    }

    @Override
    public GalleryOperations get() {
        // A provider returning the wrong type throws ClassCastException; nothing is cached between
        // calls.
        return createOperations((GalleryStorage) this.storageProvider.get(), (GalleryMapper) this.modelProvider.get());
    }
}
