package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a ResetBrasaTorCounterUseCaseImpl, a new one per get(). It uses the
 * BrasaTorRepository that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorStateUseCaseFactory implements c_2 {
    private final f_2 storageProvider;

    public BrasaTorStateUseCaseFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorStateUseCaseFactory create(f_2 storageProvider) {
        return new BrasaTorStateUseCaseFactory(storageProvider);
    }

    public static ResetBrasaTorCounterUseCaseImpl newInstance(BrasaTorRepository brasaTorRepository) {
        return new ResetBrasaTorCounterUseCaseImpl(brasaTorRepository);
    }

    @Override
    public ResetBrasaTorCounterUseCaseImpl get() {
        return newInstance((BrasaTorRepository) this.storageProvider.get());
    }
}
