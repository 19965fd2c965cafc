package classifieds.yalla.promo_elements.data.repository;

import classifieds.yalla.promo_elements.data.api.BrisaLinApiService;

import qb.c_2;
import qb.f_2;

public final class BrisaLinRepositoryImpl_Factory implements c_2 {
    private final f_2 serviceProvider;

    public BrisaLinRepositoryImpl_Factory(f_2 serviceProvider2) {
        this.serviceProvider = serviceProvider2;
    }

    @Override
    public BrisaLinRepositoryImpl get() {
        // Builds a new BrisaLinRepositoryImpl on every call. The cast throws
        // ClassCastException if the provider yields anything other than a BrisaLinApiService.
        return newInstance((BrisaLinApiService) this.serviceProvider.get());
    }

    public static BrisaLinRepositoryImpl_Factory create(f_2 serviceProvider2) {
        return new BrisaLinRepositoryImpl_Factory(serviceProvider2);
    }

    public static BrisaLinRepositoryImpl newInstance(BrisaLinApiService brisaLinApiService) {
        return new BrisaLinRepositoryImpl(brisaLinApiService);
    }
}
