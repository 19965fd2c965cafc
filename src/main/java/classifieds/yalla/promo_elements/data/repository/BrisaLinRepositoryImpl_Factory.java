package classifieds.yalla.promo_elements.data.repository;

import classifieds.yalla.promo_elements.data.api.BrisaLinApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrisaLinRepositoryImpl_Factory implements Factory {
    private final Provider serviceProvider;

    public BrisaLinRepositoryImpl_Factory(Provider serviceProvider2) {
        this.serviceProvider = serviceProvider2;
    }

    @Override
    public BrisaLinRepositoryImpl get() {
        // Builds a new BrisaLinRepositoryImpl on every call. The cast throws
        // ClassCastException if the provider yields anything other than a BrisaLinApiService.
        return newInstance((BrisaLinApiService) this.serviceProvider.get());
    }

    public static BrisaLinRepositoryImpl_Factory create(Provider serviceProvider2) {
        return new BrisaLinRepositoryImpl_Factory(serviceProvider2);
    }

    public static BrisaLinRepositoryImpl newInstance(BrisaLinApiService brisaLinApiService) {
        return new BrisaLinRepositoryImpl(brisaLinApiService);
    }
}
