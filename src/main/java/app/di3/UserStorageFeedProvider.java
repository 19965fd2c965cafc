/*
 * Supplies a SuspendDataSource by passing the UserStorage from the wrapped provider to
 * AppBindingsModule.bindUserStorageCountry.
 */
package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import app.auth.identity.SuspendDataSource;

public final class UserStorageFeedProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public UserStorageFeedProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static UserStorageFeedProvider create(dagger.internal.Provider provider2) {
        return new UserStorageFeedProvider(provider2);
    }

    /**
     * Static, so it can be called without a provider. A null binding result raises
     * NullPointerException.
     */
    public static SuspendDataSource provide(UserStorage userStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorageCountry(userStorage));
    }

    @Override
    public SuspendDataSource get() {
        return provide((UserStorage) this.factory.get());
    }
}
