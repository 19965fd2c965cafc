package classifieds.yalla.rating.csat.domain.use_case;

import csatcounter.CsatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ClearCsatCounterUseCaseImpl, a new one per get(). It uses the
 * CsatRepository that storageProvider returns; any other type fails the cast.
 */
public final class CsatSubmitUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public CsatSubmitUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static CsatSubmitUseCaseFactory create(Provider storageProvider) {
        return new CsatSubmitUseCaseFactory(storageProvider);
    }

    public static ClearCsatCounterUseCaseImpl newInstance(CsatRepository csatRepository) {
        return new ClearCsatCounterUseCaseImpl(csatRepository);
    }

    @Override
    public ClearCsatCounterUseCaseImpl get() {
        return newInstance((CsatRepository) this.storageProvider.get());
    }
}
