package app.di3;

import app.ads.AdByIdLoader;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;

/**
 * Supplies an AdByIdLoader built from CVSelectionOperations by bindCvSelectionOperations. Each
 * get() fetches the operations again and repeats the binding call.
 */
public final class CvSelectionOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CvSelectionOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CvSelectionOperationsProvider create(qb.f_2 provider2) {
        return new CvSelectionOperationsProvider(provider2);
    }

    public static AdByIdLoader provide(CVSelectionOperations cvSelectionOperations) {
        return (AdByIdLoader) qb.e_2.f(AppBindingsModule.INSTANCE.bindCvSelectionOperations(cvSelectionOperations));
    }

    @Override
    public AdByIdLoader get() {
        return provide((CVSelectionOperations) this.factory.get());
    }
}
