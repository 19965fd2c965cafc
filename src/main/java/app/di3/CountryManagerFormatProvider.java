package app.di3;

import classifieds.yalla.features.location.CountryManager;
import common.CallingCountrySource;

/**
 * Exposes CountryManager as a CallingCountrySource through bindCountryManagerCalling. Several
 * providers here bind the same CountryManager to different types.
 */
public final class CountryManagerFormatProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerFormatProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerFormatProvider create(qb.f_2 provider2) {
        return new CountryManagerFormatProvider(provider2);
    }

    public static CallingCountrySource provide(CountryManager countryManager) {
        return (CallingCountrySource) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerCalling(countryManager));
    }

    @Override
    public CallingCountrySource get() {
        return provide((CountryManager) this.factory.get());
    }
}
