package classifieds.yalla.rating.csat.domain.use_case;

import csatcounter.CsatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an IncrementCsatCounterUseCaseImpl, a new one per get(). It uses the
 * CsatRepository that storageProvider returns; any other type fails the cast.
 */
public final class IncrementCsatCounterUseCaseImplFactory implements Factory {
    private final Provider storageProvider;

    public IncrementCsatCounterUseCaseImplFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static IncrementCsatCounterUseCaseImplFactory create(Provider storageProvider) {
        return new IncrementCsatCounterUseCaseImplFactory(storageProvider);
    }

    public static IncrementCsatCounterUseCaseImpl newInstance(CsatRepository csatRepository) {
        return new IncrementCsatCounterUseCaseImpl(csatRepository);
    }

    @Override
    public IncrementCsatCounterUseCaseImpl get() {
        return newInstance((CsatRepository) this.storageProvider.get());
    }
}
