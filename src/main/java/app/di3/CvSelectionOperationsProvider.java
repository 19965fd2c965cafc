/*
 * Supplies an AdByIdLoader by passing the CVSelectionOperations from the wrapped provider to
 * AppBindingsModule.bindCvSelectionOperations.
 */
package app.di3;

import app.ads.AdByIdLoader;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;

public final class CvSelectionOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CvSelectionOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CvSelectionOperationsProvider create(dagger.internal.Provider provider2) {
        return new CvSelectionOperationsProvider(provider2);
    }

    public static AdByIdLoader provide(CVSelectionOperations cvSelectionOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCvSelectionOperations(cvSelectionOperations));
    }

    /**
     * Each call resolves and casts the upstream value afresh. A non-CVSelectionOperations value
     * throws ClassCastException, and a null binding result throws NullPointerException.
     */
    @Override
    public AdByIdLoader get() {
        return provide((CVSelectionOperations) this.factory.get());
    }
}
