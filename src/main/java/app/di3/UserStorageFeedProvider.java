package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import app.auth.identity.SuspendDataSource;

/**
 * Exposes UserStorage as a SuspendDataSource via bindUserStorageCountry. get() fetches UserStorage
 * on each call and binds it again.
 */
public final class UserStorageFeedProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public UserStorageFeedProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static UserStorageFeedProvider create(qb.f_2 provider2) {
        return new UserStorageFeedProvider(provider2);
    }

    public static SuspendDataSource provide(UserStorage userStorage) {
        return (SuspendDataSource) qb.e_2.f(AppBindingsModule.INSTANCE.bindUserStorageCountry(userStorage));
    }

    @Override
    public SuspendDataSource get() {
        return provide((UserStorage) this.factory.get());
    }
}
