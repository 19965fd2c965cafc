package app.di3;

import classifieds.yalla.features.location.CountryManager;
import app.user.query.ProfileScreenSource;

/**
 * Exposes CountryManager as a ProfileScreenSource via AppBindingsModule. Nothing is cached here,
 * so every get() fetches the CountryManager and binds it again.
 */
public final class CountryManagerSessionProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CountryManagerSessionProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CountryManagerSessionProvider create(qb.f_2 provider2) {
        return new CountryManagerSessionProvider(provider2);
    }

    public static ProfileScreenSource provide(CountryManager countryManager) {
        return (ProfileScreenSource) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryManagerPayments(countryManager));
    }

    @Override
    public ProfileScreenSource get() {
        return provide((CountryManager) this.factory.get());
    }
}
