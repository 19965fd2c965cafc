package classifieds.yalla.rating.csat.domain.use_case;

import csatcounter.CsatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a GetCsatCounterUseCaseImpl, a new one per get(). It uses the CsatRepository
 * that storageProvider returns; any other type fails the cast.
 */
public final class GetCsatCounterUseCaseImplFactory implements Factory {
    private final Provider storageProvider;

    public GetCsatCounterUseCaseImplFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static GetCsatCounterUseCaseImplFactory create(Provider storageProvider) {
        return new GetCsatCounterUseCaseImplFactory(storageProvider);
    }

    public static GetCsatCounterUseCaseImpl newInstance(CsatRepository csatRepository) {
        return new GetCsatCounterUseCaseImpl(csatRepository);
    }

    @Override
    public GetCsatCounterUseCaseImpl get() {
        return newInstance((CsatRepository) this.storageProvider.get());
    }
}
