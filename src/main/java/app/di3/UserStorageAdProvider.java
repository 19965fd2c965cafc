/*
 * Exposes UserStorage as an AdUserSource via AppBindingsModule.bindUserStorageFeed, resolving the
 * storage on each get().
 */
package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import common.AdUserSource;

public final class UserStorageAdProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public UserStorageAdProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static UserStorageAdProvider create(dagger.internal.Provider provider2) {
        return new UserStorageAdProvider(provider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if bindUserStorageFeed returns null.
     */
    public static AdUserSource provide(UserStorage userStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorageFeed(userStorage));
    }

    @Override
    public AdUserSource get() {
        return provide((UserStorage) this.factory.get());
    }
}
