package classifieds.yalla.promo_elements.domain.use_case;

import classifieds.yalla.promo_elements.data.repository.BrisaLinRepository;

import qb.c_2;
import qb.f_2;

public final class BrisaLinGetBrisaLinUseCaseImpl_Factory implements c_2 {
    private final f_2 repositoryProvider;

    public BrisaLinGetBrisaLinUseCaseImpl_Factory(f_2 provider2) {
        this.repositoryProvider = provider2;
    }

    @Override
    public BrisaLinGetBrisaLinUseCaseImpl get() {
        // Builds a new use case per call. The repository is fetched from the provider each time,
        // so instances share one only if the provider returns the same object.
        return newInstance((BrisaLinRepository) this.repositoryProvider.get());
    }

    public static BrisaLinGetBrisaLinUseCaseImpl_Factory create(f_2 provider2) {
        return new BrisaLinGetBrisaLinUseCaseImpl_Factory(provider2);
    }

    public static BrisaLinGetBrisaLinUseCaseImpl newInstance(BrisaLinRepository brisaLinRepository) {
        return new BrisaLinGetBrisaLinUseCaseImpl(brisaLinRepository);
    }
}
