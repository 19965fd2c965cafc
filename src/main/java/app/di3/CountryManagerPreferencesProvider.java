package app.di3;

import classifieds.yalla.features.location.CountryManager;
import form.CountryManager2;

/**
 * Produces form.CountryManager2 from the location package's CountryManager. Despite the similar
 * names, these are separate types and are bound through bindCountryManagerForm.
 */
public final class CountryManagerPreferencesProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerPreferencesProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerPreferencesProvider create(qb.f_2 provider2) {
        return new CountryManagerPreferencesProvider(provider2);
    }

    public static CountryManager2 provide(CountryManager countryManager) {
        return (CountryManager2) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerForm(countryManager));
    }

    @Override
    public CountryManager2 get() {
        return provide((CountryManager) this.factory.get());
    }
}
