/*
 * Produces a UserStorage2 from the wrapped provider's UserStorage through
 * AppBindingsModule.bindUserStorageProfileLink.
 */
package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import app.location2.UserStorage2;

public final class UserStorageCacheProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public UserStorageCacheProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static UserStorageCacheProvider create(dagger.internal.Provider provider2) {
        return new UserStorageCacheProvider(provider2);
    }

    public static UserStorage2 provide(UserStorage userStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorageProfileLink(userStorage));
    }

    /**
     * Re-resolves UserStorage on every call and casts it, so a different upstream type throws
     * ClassCastException.
     */
    @Override
    public UserStorage2 get() {
        return provide((UserStorage) this.factory.get());
    }
}
