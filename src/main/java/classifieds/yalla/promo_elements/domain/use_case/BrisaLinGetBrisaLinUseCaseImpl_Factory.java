package classifieds.yalla.promo_elements.domain.use_case;

import classifieds.yalla.promo_elements.data.repository.BrisaLinRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrisaLinGetBrisaLinUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public BrisaLinGetBrisaLinUseCaseImpl_Factory(Provider provider2) {
        this.repositoryProvider = provider2;
    }

    @Override
    public BrisaLinGetBrisaLinUseCaseImpl get() {
        // Builds a new use case per call. The repository is fetched from the provider each time,
        // so instances share one only if the provider returns the same object.
        return newInstance((BrisaLinRepository) this.repositoryProvider.get());
    }

    public static BrisaLinGetBrisaLinUseCaseImpl_Factory create(Provider provider2) {
        return new BrisaLinGetBrisaLinUseCaseImpl_Factory(provider2);
    }

    public static BrisaLinGetBrisaLinUseCaseImpl newInstance(BrisaLinRepository brisaLinRepository) {
        return new BrisaLinGetBrisaLinUseCaseImpl(brisaLinRepository);
    }
}
