/*
 * Exposes BusinessOperations as a BusinessOperations2 through
 * AppBindingsModule.bindBusinessOperationsFeed, resolving the source afresh on every get().
 */
package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import app.auth.identity.BusinessOperations2;

public final class BusinessOperationsFeedProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public BusinessOperationsFeedProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsFeedProvider create(dagger.internal.Provider provider2) {
        return new BusinessOperationsFeedProvider(provider2);
    }

    /**
     * Static, so code that already holds a BusinessOperations can reach the binding without a
     * provider. A null result raises NullPointerException instead of being returned.
     */
    public static BusinessOperations2 provide(BusinessOperations businessOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBusinessOperationsFeed(businessOperations));
    }

    @Override
    public BusinessOperations2 get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
