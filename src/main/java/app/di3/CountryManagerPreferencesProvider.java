/*
 * Binds CountryManager to the CountryManager2 type through
 * AppBindingsModule.bindCountryManagerForm. get() fetches the manager afresh each time.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;
import country.CountryManager2;

public final class CountryManagerPreferencesProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerPreferencesProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerPreferencesProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerPreferencesProvider(provider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if bindCountryManagerForm returns null.
     */
    public static CountryManager2 provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerForm(countryManager));
    }

    @Override
    public CountryManager2 get() {
        return provide((CountryManager) this.factory.get());
    }
}
