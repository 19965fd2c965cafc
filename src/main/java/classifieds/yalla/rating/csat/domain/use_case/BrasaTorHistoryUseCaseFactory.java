package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds an IncrementBrasaTorCounterUseCaseImpl, a new one per get(). It uses the
 * BrasaTorRepository that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorHistoryUseCaseFactory implements c_2 {
    private final f_2 storageProvider;

    public BrasaTorHistoryUseCaseFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorHistoryUseCaseFactory create(f_2 storageProvider) {
        return new BrasaTorHistoryUseCaseFactory(storageProvider);
    }

    public static IncrementBrasaTorCounterUseCaseImpl newInstance(BrasaTorRepository brasaTorRepository) {
        return new IncrementBrasaTorCounterUseCaseImpl(brasaTorRepository);
    }

    @Override
    public IncrementBrasaTorCounterUseCaseImpl get() {
        return newInstance((BrasaTorRepository) this.storageProvider.get());
    }
}
