/*
 * Supplies FeedGetSearchSubscriptionUseCaseImpl, built on a FeedRepository. get resolves the
 * repository from its provider on each call and passes it to newInstance, which only runs the
 * constructor, while create wraps the provider.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedGetSearchSubscriptionUseCaseFactory implements Factory {
  private final Provider repositoryProvider;

  public FeedGetSearchSubscriptionUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedGetSearchSubscriptionUseCaseImpl get() {
    // Every call builds a new use case object, and this factory caches nothing.
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static FeedGetSearchSubscriptionUseCaseFactory create(
      Provider repositoryProvider) {
    return new FeedGetSearchSubscriptionUseCaseFactory(repositoryProvider);
  }

  public static FeedGetSearchSubscriptionUseCaseImpl newInstance(FeedRepository repository) {
    return new FeedGetSearchSubscriptionUseCaseImpl(repository);
  }
}
