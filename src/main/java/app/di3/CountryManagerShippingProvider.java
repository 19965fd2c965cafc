package app.di3;

import text.bbcode.Syncable;
import classifieds.yalla.features.location.CountryManager;

/**
 * Provides a Syncable built from CountryManager by bindCountryManagerLocale. Each get() reads the
 * CountryManager again from the wrapped factory.
 */
public final class CountryManagerShippingProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerShippingProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerShippingProvider create(qb.f_2 provider2) {
        return new CountryManagerShippingProvider(provider2);
    }

    public static Syncable provide(CountryManager countryManager) {
        return (Syncable) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerLocale(countryManager));
    }

    @Override
    public Syncable get() {
        return provide((CountryManager) this.factory.get());
    }
}
