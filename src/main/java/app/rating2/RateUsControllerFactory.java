package app.rating2;

import app.rating.RateUsController;

import classifieds.yalla.rating.rate_us.data.storage.RateUsStorage;

import qb.c_2;
import qb.e_2;
import qb.f_2;

public final class RateUsControllerFactory implements c_2<RateUsController> {
    private final RateUsModule module;
    private final f_2 storageProvider;

    public RateUsControllerFactory(RateUsModule rateUsModule, f_2 provider) {
        this.module = rateUsModule;
        this.storageProvider = provider;
    }

    public static RateUsControllerFactory create(RateUsModule rateUsModule, f_2 provider) {
        return new RateUsControllerFactory(rateUsModule, provider);
    }

    /**
     * The module decides how the controller is built. Its result goes through e_2.f before the
     * cast.
     */
    public static RateUsController provide(RateUsModule module, RateUsStorage storage) {
        return (RateUsController) e_2.f(module.provideRateUsController(storage));
    }

    @Override
    public RateUsController get() {
        // Fetches storage from the provider on every get, then delegates to the module.
        return provide(this.module, (RateUsStorage) this.storageProvider.get());
    }
}
