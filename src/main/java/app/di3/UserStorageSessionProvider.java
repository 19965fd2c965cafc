/*
 * Produces a ProfileRepository from the UserStorage of the wrapped provider through
 * AppBindingsModule.bindUserStorageSessionAlt.
 */
package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import app.user.query.ProfileRepository;

public final class UserStorageSessionProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public UserStorageSessionProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static UserStorageSessionProvider create(dagger.internal.Provider provider2) {
        return new UserStorageSessionProvider(provider2);
    }

    /**
     * Returns the module's result unless it is null, in which case checkNotNullFromProvides throws
     * NullPointerException.
     */
    public static ProfileRepository provide(UserStorage userStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorageSessionAlt(userStorage));
    }

    @Override
    public ProfileRepository get() {
        return provide((UserStorage) this.factory.get());
    }
}
