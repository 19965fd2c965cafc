/*
 * Supplies a ProfileScreenSource made by AppBindingsModule.bindCountryManagerPayments from the
 * CountryManager that the wrapped provider returns.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;
import app.user.query.ProfileScreenSource;

public final class CountryManagerSessionProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerSessionProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerSessionProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerSessionProvider(provider2);
    }

    public static ProfileScreenSource provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerPayments(countryManager));
    }

    /**
     * Each call casts the upstream result to CountryManager and runs the binding again. Nothing is
     * cached, and a null result throws.
     */
    @Override
    public ProfileScreenSource get() {
        return provide((CountryManager) this.factory.get());
    }
}
