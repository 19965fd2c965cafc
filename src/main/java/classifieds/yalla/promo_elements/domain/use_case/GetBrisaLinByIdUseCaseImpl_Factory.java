package classifieds.yalla.promo_elements.domain.use_case;

import classifieds.yalla.promo_elements.data.repository.BrisaLinRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBrisaLinByIdUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public GetBrisaLinByIdUseCaseImpl_Factory(Provider provider2) {
        this.repositoryProvider = provider2;
    }

    @Override
    public BrisaLinRefreshUseCaseImpl get() {
        // Each call yields a new BrisaLinRefreshUseCaseImpl wrapping the
        // BrisaLinRepository the provider returns. Any other type fails the cast.
        return newInstance((BrisaLinRepository) this.repositoryProvider.get());
    }

    public static GetBrisaLinByIdUseCaseImpl_Factory create(Provider provider2) {
        return new GetBrisaLinByIdUseCaseImpl_Factory(provider2);
    }

    public static BrisaLinRefreshUseCaseImpl newInstance(BrisaLinRepository brisaLinRepository) {
        return new BrisaLinRefreshUseCaseImpl(brisaLinRepository);
    }
}
