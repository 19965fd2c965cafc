/*
 * Supplies FeedElementRepositoryImpl to a Dagger graph. create wraps a provider of the API
 * service, and get pulls a service from it and passes it to newInstance, which calls the
 * constructor. Each get yields a fresh repository with its own empty cache, so callers share
 * cached schemes only if the graph keeps one instance.
 */
package classifieds.yalla.promo_elements.data.repository;

import classifieds.yalla.promo_elements.data.api.FeedElementApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementRepositoryImpl_Factory implements Factory {
    private final Provider serviceProvider;

    public FeedElementRepositoryImpl_Factory(Provider serviceProvider2) {
        this.serviceProvider = serviceProvider2;
    }

    @Override
    public FeedElementRepositoryImpl get() {
        // Builds a new FeedElementRepositoryImpl on every call. The cast throws
        // ClassCastException if the provider yields anything other than a FeedElementApiService.
        return newInstance((FeedElementApiService) this.serviceProvider.get());
    }

    public static FeedElementRepositoryImpl_Factory create(Provider serviceProvider2) {
        return new FeedElementRepositoryImpl_Factory(serviceProvider2);
    }

    public static FeedElementRepositoryImpl newInstance(FeedElementApiService feedElementApiService) {
        return new FeedElementRepositoryImpl(feedElementApiService);
    }
}
