/*
 * Adapts UserStorage into a HomeFeedApi via AppBindingsModule.bindUserStorageSession, fetching the
 * storage on each get().
 */
package app.di3;

import app.ads.HomeFeedApi;
import classifieds.yalla.features.profile.UserStorage;

public final class UserStorageProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public UserStorageProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static UserStorageProvider create(dagger.internal.Provider provider2) {
        return new UserStorageProvider(provider2);
    }

    public static HomeFeedApi provide(UserStorage userStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorageSession(userStorage));
    }

    /**
     * Nothing is cached; each call runs the binding again and rejects a null result with
     * NullPointerException.
     */
    @Override
    public HomeFeedApi get() {
        return provide((UserStorage) this.factory.get());
    }
}
