/*
 * Supplies FeedElementRefreshUseCaseImpl to a Dagger graph. create stores the repository provider,
 * and each get pulls a repository and wraps it through newInstance. The refresh clears only the
 * cache of the repository instance it receives, so it affects the fetching use case only when both
 * get the same object from their providers.
 */
package classifieds.yalla.promo_elements.domain.use_case;

import classifieds.yalla.promo_elements.data.repository.FeedElementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementRefreshUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public FeedElementRefreshUseCaseImpl_Factory(Provider provider2) {
        this.repositoryProvider = provider2;
    }

    @Override
    public FeedElementRefreshUseCaseImpl get() {
        // Each call yields a new FeedElementRefreshUseCaseImpl wrapping the
        // FeedElementRepository the provider returns. Any other type fails the cast.
        return newInstance((FeedElementRepository) this.repositoryProvider.get());
    }

    public static FeedElementRefreshUseCaseImpl_Factory create(Provider provider2) {
        return new FeedElementRefreshUseCaseImpl_Factory(provider2);
    }

    public static FeedElementRefreshUseCaseImpl newInstance(FeedElementRepository feedElementRepository) {
        return new FeedElementRefreshUseCaseImpl(feedElementRepository);
    }
}
