package classifieds.yalla.rating.csat.domain.use_case;

import csatcounter.CsatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ResetCsatCounterUseCaseImpl, a new one per get(). It uses the
 * CsatRepository that storageProvider returns; any other type fails the cast.
 */
public final class ResetCsatCounterUseCaseImplFactory implements Factory {
    private final Provider storageProvider;

    public ResetCsatCounterUseCaseImplFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ResetCsatCounterUseCaseImplFactory create(Provider storageProvider) {
        return new ResetCsatCounterUseCaseImplFactory(storageProvider);
    }

    public static ResetCsatCounterUseCaseImpl newInstance(CsatRepository csatRepository) {
        return new ResetCsatCounterUseCaseImpl(csatRepository);
    }

    @Override
    public ResetCsatCounterUseCaseImpl get() {
        return newInstance((CsatRepository) this.storageProvider.get());
    }
}
