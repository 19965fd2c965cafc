/*
 * Supplies a BusinessProfilesCounter by passing the BusinessProfileFeedOperations from the wrapped
 * provider to AppBindingsModule.bindBusinessProfileFeed.
 */
package app.di3;

import businessprofile.BusinessProfilesCounter;
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations;

public final class BusinessProfileFeedOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public BusinessProfileFeedOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    /**
     * Static factory with the same effect as the constructor. It wraps the given provider without
     * calling it.
     */
    public static BusinessProfileFeedOperationsProvider create(dagger.internal.Provider provider2) {
        return new BusinessProfileFeedOperationsProvider(provider2);
    }

    public static BusinessProfilesCounter provide(BusinessProfileFeedOperations businessProfileFeedOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBusinessProfileFeed(businessProfileFeedOperations));
    }

    /**
     * Each call resolves the upstream provider and casts the result to
     * BusinessProfileFeedOperations, throwing ClassCastException on any other type. A null binding
     * result is rejected with NullPointerException.
     */
    @Override
    public BusinessProfilesCounter get() {
        return provide((BusinessProfileFeedOperations) this.factory.get());
    }
}
