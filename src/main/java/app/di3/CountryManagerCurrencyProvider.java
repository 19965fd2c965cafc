/*
 * Exposes CountryManager as a LocationSource using AppBindingsModule.bindCountryManagerAnalytics.
 * get() resolves the manager, casts it and delegates to provide.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;
import geo.LocationSource;

public final class CountryManagerCurrencyProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerCurrencyProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerCurrencyProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerCurrencyProvider(provider2);
    }

    /**
     * The check on the returned value makes a null binding fail here with NullPointerException.
     */
    public static LocationSource provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerAnalytics(countryManager));
    }

    @Override
    public LocationSource get() {
        return provide((CountryManager) this.factory.get());
    }
}
