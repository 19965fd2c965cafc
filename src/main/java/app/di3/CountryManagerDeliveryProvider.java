/*
 * Produces a BusinessProfilesFetcher from the wrapped provider's CountryManager via
 * AppBindingsModule.bindCountryManagerSettings.
 */
package app.di3;

import businessprofile.BusinessProfilesFetcher;
import classifieds.yalla.features.location.CountryManager;

public final class CountryManagerDeliveryProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CountryManagerDeliveryProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CountryManagerDeliveryProvider create(dagger.internal.Provider provider2) {
        return new CountryManagerDeliveryProvider(provider2);
    }

    public static BusinessProfilesFetcher provide(CountryManager countryManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManagerSettings(countryManager));
    }

    /**
     * No result is kept between calls: each call re-queries the provider and runs the binding
     * again. It fails with NullPointerException if the binding returns null.
     */
    @Override
    public BusinessProfilesFetcher get() {
        return provide((CountryManager) this.factory.get());
    }
}
