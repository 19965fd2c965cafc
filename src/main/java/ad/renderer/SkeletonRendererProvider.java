/*
 * Dagger factory that builds a new AdPlaceholderStyler on every get(). It passes in the
 * AdCellWidthCalculator taken from the single provider it holds, and the cast throws if that
 * provider supplies another type.
 */
package ad.renderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkeletonRendererProvider implements Factory {
    private final Provider singletonProvider;

    public SkeletonRendererProvider(Provider singletonProvider) {
        this.singletonProvider = singletonProvider;
    }

    public static SkeletonRendererProvider create(Provider singletonProvider) {
        return new SkeletonRendererProvider(singletonProvider);
    }

    public static AdPlaceholderStyler newInstance(AdCellWidthCalculator adCellWidthCalculator) {
        return new AdPlaceholderStyler(adCellWidthCalculator);
    }

    @Override
    public AdPlaceholderStyler get() {
        return newInstance((AdCellWidthCalculator) this.singletonProvider.get());
    }
}
