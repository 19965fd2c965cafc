/*
 * Dagger factory for FeedElementGetFeedElementUseCaseImpl. It holds a provider for the
 * FeedElementRepository, and each get fetches the repository from it and builds a new use case.
 * create and newInstance are the static entry points for building the factory and the use case
 * directly.
 */
package classifieds.yalla.promo_elements.domain.use_case;

import classifieds.yalla.promo_elements.data.repository.FeedElementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementGetFeedElementUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public FeedElementGetFeedElementUseCaseImpl_Factory(Provider provider2) {
        this.repositoryProvider = provider2;
    }

    @Override
    public FeedElementGetFeedElementUseCaseImpl get() {
        return newInstance((FeedElementRepository) this.repositoryProvider.get());
    }

    public static FeedElementGetFeedElementUseCaseImpl_Factory create(Provider provider2) {
        return new FeedElementGetFeedElementUseCaseImpl_Factory(provider2);
    }

    public static FeedElementGetFeedElementUseCaseImpl newInstance(FeedElementRepository feedElementRepository) {
        return new FeedElementGetFeedElementUseCaseImpl(feedElementRepository);
    }
}
