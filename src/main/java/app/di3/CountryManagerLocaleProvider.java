package app.di3;

import app.ads.AdsLoader;
import classifieds.yalla.features.location.CountryManager;

/**
 * Turns the CountryManager from the wrapped factory into an AdsLoader. get() goes through the
 * static provide, so both use the same binding.
 */
public final class CountryManagerLocaleProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerLocaleProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerLocaleProvider create(qb.f_2 provider2) {
        return new CountryManagerLocaleProvider(provider2);
    }

    public static AdsLoader provide(CountryManager countryManager) {
        return (AdsLoader) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerAds(countryManager));
    }

    @Override
    public AdsLoader get() {
        return provide((CountryManager) this.factory.get());
    }
}
