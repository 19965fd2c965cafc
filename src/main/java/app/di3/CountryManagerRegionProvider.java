package app.di3;

import business.BusinessCountrySource;
import classifieds.yalla.features.location.CountryManager;

/**
 * Supplies a BusinessCountrySource from CountryManager using bindCountryManagerUi. The upstream
 * factory must return a CountryManager, or the cast in get() throws.
 */
public final class CountryManagerRegionProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerRegionProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerRegionProvider create(qb.f_2 provider2) {
        return new CountryManagerRegionProvider(provider2);
    }

    public static BusinessCountrySource provide(CountryManager countryManager) {
        return (BusinessCountrySource) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerUi(countryManager));
    }

    @Override
    public BusinessCountrySource get() {
        return provide((CountryManager) this.factory.get());
    }
}
