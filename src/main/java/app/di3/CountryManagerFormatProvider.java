package app.di3;

import classifieds.yalla.features.location.CountryManager;
import common.CallingCountrySource;

/**
 * Exposes CountryManager as a CallingCountrySource through bindCountryManagerCalling. Several
 * providers here bind the same CountryManager to different types.
 */
public final class CountryManagerFormatProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerFormatProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerFormatProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerFormatProvider(provider2);
    }

    public static CallingCountrySource provide(CountryManager countryManager) {
        return (CallingCountrySource) dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerCalling(countryManager));
    }

    @Override
    public CallingCountrySource get() {
        return provide((CountryManager) this.factory.get());
    }
}
