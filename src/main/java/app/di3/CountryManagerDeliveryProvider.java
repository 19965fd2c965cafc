package app.di3;

import businessprofile.CybeMexFetcher;
import classifieds.yalla.features.location.CountryManager;

/**
 * Binds CountryManager as a CybeMexFetcher through bindCountryManagerSettings. The
 * CountryManager is fetched on every get() and never held by this class.
 */
public final class CountryManagerDeliveryProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerDeliveryProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerDeliveryProvider create(qb.f_2 provider2) {
        return new CountryManagerDeliveryProvider(provider2);
    }

    public static CybeMexFetcher provide(CountryManager countryManager) {
        return (CybeMexFetcher) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerSettings(countryManager));
    }

    @Override
    public CybeMexFetcher get() {
        return provide((CountryManager) this.factory.get());
    }
}
