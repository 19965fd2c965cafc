/*
 * Dagger factory that builds a RateUsController by passing storage from a provider into the
 * module's provideRateUsController. get fetches storage on each call and routes through the static
 * provide, which other callers can also use directly.
 */
package app.rating2;

import app.rating.RateUsController;

import classifieds.yalla.rating.rate_us.data.storage.RateUsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RateUsControllerFactory implements Factory<RateUsController> {
    private final RateUsModule module;
    private final Provider storageProvider;

    public RateUsControllerFactory(RateUsModule rateUsModule, Provider provider) {
        this.module = rateUsModule;
        this.storageProvider = provider;
    }

    public static RateUsControllerFactory create(RateUsModule rateUsModule, Provider provider) {
        return new RateUsControllerFactory(rateUsModule, provider);
    }

    /**
     * The module decides how the controller is built. Its result goes through Preconditions.checkNotNullFromProvides before the
     * cast.
     */
    public static RateUsController provide(RateUsModule module, RateUsStorage storage) {
        // If the module returns null, checkNotNullFromProvides throws here, so the caller never
        // receives null.
        return (RateUsController) Preconditions.checkNotNullFromProvides(module.provideRateUsController(storage));
    }

    @Override
    public RateUsController get() {
        // storageProvider is raw, so its result is cast; a provider of another type fails here
        // with a ClassCastException.
        return provide(this.module, (RateUsStorage) this.storageProvider.get());
    }
}
