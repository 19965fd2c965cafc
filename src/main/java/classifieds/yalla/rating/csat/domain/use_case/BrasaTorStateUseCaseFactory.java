package classifieds.yalla.rating.csat.domain.use_case;

import brasator.BrasaTorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ResetBrasaTorCounterUseCaseImpl, a new one per get(). It uses the
 * BrasaTorRepository that storageProvider returns; any other type fails the cast.
 */
public final class BrasaTorStateUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public BrasaTorStateUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BrasaTorStateUseCaseFactory create(Provider storageProvider) {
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
