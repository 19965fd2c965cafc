/*
 * Turns the CountryManager from the wrapped provider into an AdsLoader via
 * AppBindingsModule.bindCountryManagerAds.
 */
package app.di3;

import app.ads.AdsLoader;
import classifieds.yalla.features.location.CountryManager;

public final class CountryManagerLocaleProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerLocaleProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerLocaleProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerLocaleProvider(provider2);
    }

    public static AdsLoader provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerAds(countryManager));
    }

    /**
     * A failed cast surfaces here as ClassCastException, and a null binding result as
     * NullPointerException.
     */
    @Override
    public AdsLoader get() {
        return provide((CountryManager) this.factory.get());
    }
}
