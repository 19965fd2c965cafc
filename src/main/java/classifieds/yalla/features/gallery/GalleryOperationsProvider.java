package classifieds.yalla.features.gallery;

import qb.c_2;
import qb.f_2;

public final class GalleryOperationsProvider implements c_2 {
    private final f_2 modelProvider;
    private final f_2 storageProvider;

    /**
     * The first source must yield GalleryStorage. The second is kept as modelProvider and must
     * yield a GalleryMapper.
     */
    public GalleryOperationsProvider(f_2 storage, f_2 galleryMapperProvider) {
        this.storageProvider = storage;
        this.modelProvider = galleryMapperProvider;
    }

    public static GalleryOperationsProvider create(f_2 storage, f_2 galleryMapperProvider) {
        return new GalleryOperationsProvider(storage, galleryMapperProvider);
    }

    public static GalleryOperations createOperations(GalleryStorage storage, GalleryMapper galleryMapper) {
        return new GalleryOperations(storage, galleryMapper);
    }

    /**
     * Each call builds a new GalleryOperations, with dependencies fetched in parameter order.
     */
    @Override
    public GalleryOperations get() {
        return createOperations((GalleryStorage) this.storageProvider.get(), (GalleryMapper) this.modelProvider.get());
    }
}
