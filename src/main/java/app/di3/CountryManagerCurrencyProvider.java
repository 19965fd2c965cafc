package app.di3;

import classifieds.yalla.features.location.CountryManager;
import tracking.LocationSource;

/**
 * Provides a LocationSource from CountryManager via bindCountryManagerAnalytics. get() resolves
 * the CountryManager anew on each call and never stores it.
 */
public final class CountryManagerCurrencyProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerCurrencyProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerCurrencyProvider create(qb.f_2 provider2) {
        return new CountryManagerCurrencyProvider(provider2);
    }

    public static LocationSource provide(CountryManager countryManager) {
        return (LocationSource) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerAnalytics(countryManager));
    }

    @Override
    public LocationSource get() {
        return provide((CountryManager) this.factory.get());
    }
}
