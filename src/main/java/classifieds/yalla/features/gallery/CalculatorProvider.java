/*
 * Hands out one shared factory through create, built lazily by the holder class on first access.
 * Every get or createCalculator call still returns a new GalleryColumnCalculator.
 */
package classifieds.yalla.features.gallery;

import dagger.internal.Factory;

public final class CalculatorProvider implements Factory {
    public static CalculatorProvider create() {
        return Holder.INSTANCE;
    }

    public static GalleryColumnCalculator createCalculator() {
        return new GalleryColumnCalculator();
    }

    @Override
    public GalleryColumnCalculator get() {
        return createCalculator();
    }

    private abstract static class Holder {
        static final CalculatorProvider INSTANCE = new CalculatorProvider();
    }
}
