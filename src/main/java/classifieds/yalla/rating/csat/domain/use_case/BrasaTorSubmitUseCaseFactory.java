package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ClearBrasaTorCounterUseCaseImpl, a new one per get(). It uses the
 * BrasaTorRepository that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorSubmitUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public BrasaTorSubmitUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorSubmitUseCaseFactory create(Provider storageProvider) {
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
