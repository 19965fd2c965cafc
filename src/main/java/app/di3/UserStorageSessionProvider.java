package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import app.user.query.ProfileRepository;

/**
 * Binds UserStorage to a ProfileRepository through bindUserStorageSessionAlt, a different module
 * method from the one UserStorageProvider uses for HomeFeedApi.
 */
public final class UserStorageSessionProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public UserStorageSessionProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static UserStorageSessionProvider create(qb.f_2 provider2) {
        return new UserStorageSessionProvider(provider2);
    }

    public static ProfileRepository provide(UserStorage userStorage) {
        return (ProfileRepository) qb.e_2.f(AppBindingsModule.INSTANCE.bindUserStorageSessionAlt(userStorage));
    }

    @Override
    public ProfileRepository get() {
        return provide((UserStorage) this.factory.get());
    }
}
