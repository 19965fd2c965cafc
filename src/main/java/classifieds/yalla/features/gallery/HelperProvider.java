/*
 * Hands out one shared factory through create, built lazily by the holder class on first access.
 * Every get or createHelper call still returns a new GalleryMapper.
 */
package classifieds.yalla.features.gallery;

import dagger.internal.Factory;

public final class HelperProvider implements Factory {
    public static HelperProvider create() {
        return Holder.INSTANCE;
    }

    public static GalleryMapper createHelper() {
        return new GalleryMapper();
    }

    @Override
    public GalleryMapper get() {
        return createHelper();
    }

    private abstract static class Holder {
        static final HelperProvider INSTANCE = new HelperProvider();
    }
}
