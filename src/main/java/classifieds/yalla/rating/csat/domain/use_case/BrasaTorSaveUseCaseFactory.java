package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a GetBrasaTorCounterUseCaseImpl, a new one per get(). It uses the BrasaTorRepository
 * that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorSaveUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public BrasaTorSaveUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorSaveUseCaseFactory create(Provider storageProvider) {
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
