package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetBrasaTorCounterUseCaseImpl, a new one per get(). It uses the BrasaTorRepository
 * that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorSaveUseCaseFactory implements c_2 {
    private final f_2 storageProvider;

    public BrasaTorSaveUseCaseFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorSaveUseCaseFactory create(f_2 storageProvider) {
        return new BrasaTorSaveUseCaseFactory(storageProvider);
    }

    public static GetBrasaTorCounterUseCaseImpl newInstance(BrasaTorRepository brasaTorRepository) {
        return new GetBrasaTorCounterUseCaseImpl(brasaTorRepository);
    }

    @Override
    public GetBrasaTorCounterUseCaseImpl get() {
        return newInstance((BrasaTorRepository) this.storageProvider.get());
    }
}
