package app.di3;

import app.ads.HomeFeedApi;
import classifieds.yalla.features.profile.UserStorage;

/**
 * Exposes UserStorage as a HomeFeedApi via bindUserStorageSession. Several providers here bind the
 * same UserStorage to different types.
 */
public final class UserStorageProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public UserStorageProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static UserStorageProvider create(qb.f_2 provider2) {
        return new UserStorageProvider(provider2);
    }

    public static HomeFeedApi provide(UserStorage userStorage) {
        return (HomeFeedApi) qb.e_2.f(AppBindingsModule.INSTANCE.bindUserStorageSession(userStorage));
    }

    @Override
    public HomeFeedApi get() {
        return provide((UserStorage) this.factory.get());
    }
}
