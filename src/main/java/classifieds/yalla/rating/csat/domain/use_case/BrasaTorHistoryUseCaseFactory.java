package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an IncrementBrasaTorCounterUseCaseImpl, a new one per get(). It uses the
 * BrasaTorRepository that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorHistoryUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public BrasaTorHistoryUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorHistoryUseCaseFactory create(Provider storageProvider) {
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
