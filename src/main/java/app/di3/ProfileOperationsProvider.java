/*
 * Adapts ProfileOperations into an ItemRepository via AppBindingsModule.bindProfileOperations,
 * fetching ProfileOperations each time get() runs.
 */
package app.di3;

import classifieds.yalla.features.profile.ProfileOperations;
import app.user.query.ItemRepository;

public final class ProfileOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public ProfileOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static ProfileOperationsProvider create(dagger.internal.Provider provider2) {
        return new ProfileOperationsProvider(provider2);
    }

    /**
     * Static, so it can be used without a provider. It rejects a null binding result with
     * NullPointerException.
     */
    public static ItemRepository provide(ProfileOperations profileOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindProfileOperations(profileOperations));
    }

    @Override
    public ItemRepository get() {
        return provide((ProfileOperations) this.factory.get());
    }
}
