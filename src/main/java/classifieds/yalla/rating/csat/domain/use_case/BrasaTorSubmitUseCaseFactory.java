package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a ClearBrasaTorCounterUseCaseImpl, a new one per get(). It uses the
 * BrasaTorRepository that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorSubmitUseCaseFactory implements c_2 {
    private final f_2 storageProvider;

    public BrasaTorSubmitUseCaseFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorSubmitUseCaseFactory create(f_2 storageProvider) {
        return new BrasaTorSubmitUseCaseFactory(storageProvider);
    }

    public static ClearBrasaTorCounterUseCaseImpl newInstance(BrasaTorRepository brasaTorRepository) {
        return new ClearBrasaTorCounterUseCaseImpl(brasaTorRepository);
    }

    @Override
    public ClearBrasaTorCounterUseCaseImpl get() {
        return newInstance((BrasaTorRepository) this.storageProvider.get());
    }
}
