/*
 * Exposes CountryManager as a Syncable via AppBindingsModule.bindCountryManagerLocale, resolving
 * the manager on each get().
 */
package app.di3;

import text.bbcode.Syncable;
import classifieds.yalla.features.location.CountryManager;

public final class CountryManagerShippingProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerShippingProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerShippingProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerShippingProvider(provider2);
    }

    /**
     * A null from bindCountryManagerLocale becomes a NullPointerException instead of reaching
     * callers.
     */
    public static Syncable provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerLocale(countryManager));
    }

    @Override
    public Syncable get() {
        return provide((CountryManager) this.factory.get());
    }
}
