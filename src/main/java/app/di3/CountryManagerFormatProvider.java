/*
 * get() resolves a CountryManager from the wrapped provider on each call and passes it to the
 * static provide, which delegates to the module.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;
import callingcode.CallingCodeProvider;

/**
 * Exposes CountryManager as a CallingCodeProvider through bindCountryManagerCalling. Several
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

    /**
     * Rejects a null from the module method with NullPointerException; a non-null result is
     * returned as is.
     */
    public static CallingCodeProvider provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerCalling(countryManager));
    }

    /**
     * The cast throws ClassCastException if the upstream provider yields anything but a
     * CountryManager.
     */
    @Override
    public CallingCodeProvider get() {
        return provide((CountryManager) this.factory.get());
    }
}
