package app.di3;

import classifieds.yalla.features.profile.ProfileOperations;
import app.user.query.ItemRepository;

/**
 * Provides an ItemRepository backed by ProfileOperations. create only calls the constructor, and
 * get() resolves ProfileOperations again on every call.
 */
public final class ProfileOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public ProfileOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static ProfileOperationsProvider create(qb.f_2 provider2) {
        return new ProfileOperationsProvider(provider2);
    }

    public static ItemRepository provide(ProfileOperations profileOperations) {
        return (ItemRepository) qb.e_2.f(AppBindingsModule.INSTANCE.bindProfileOperations(profileOperations));
    }

    @Override
    public ItemRepository get() {
        return provide((ProfileOperations) this.factory.get());
    }
}
