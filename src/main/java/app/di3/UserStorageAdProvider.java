package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import common.AdUserSource;

/**
 * Binds UserStorage as an AdUserSource using bindUserStorageFeed. The wrapped factory must supply
 * a UserStorage, or the cast in get() fails.
 */
public final class UserStorageAdProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public UserStorageAdProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static UserStorageAdProvider create(qb.f_2 provider2) {
        return new UserStorageAdProvider(provider2);
    }

    public static AdUserSource provide(UserStorage userStorage) {
        return (AdUserSource) qb.e_2.f(AppBindingsModule.INSTANCE.bindUserStorageFeed(userStorage));
    }

    @Override
    public AdUserSource get() {
        return provide((UserStorage) this.factory.get());
    }
}
