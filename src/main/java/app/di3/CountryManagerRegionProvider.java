package app.di3;

import business.BusinessProfileChecker;
import classifieds.yalla.features.location.CountryManager;

/**
 * Supplies a BusinessProfileChecker from CountryManager using bindCountryManagerUi. The upstream
 * factory must return a CountryManager, or the cast in get() throws.
 */
public final class CountryManagerRegionProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerRegionProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerRegionProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerRegionProvider(provider2);
    }

    public static BusinessProfileChecker provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerUi(countryManager));
    }

    @Override
    public BusinessProfileChecker get() {
        return provide((CountryManager) this.factory.get());
    }
}
