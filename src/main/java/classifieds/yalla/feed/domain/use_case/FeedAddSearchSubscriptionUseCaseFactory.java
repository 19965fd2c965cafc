/*
 * Supplies FeedAddSearchSubscriptionUseCaseImpl, built on a FeedRepository. get asks the single
 * provider for the repository each time and passes it to newInstance, which calls the constructor,
 * while create wraps the provider.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedAddSearchSubscriptionUseCaseFactory implements Factory {
  private final Provider repositoryProvider;

  public FeedAddSearchSubscriptionUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedAddSearchSubscriptionUseCaseImpl get() {
    // A provider that yields anything but a FeedRepository makes this cast throw
    // ClassCastException.
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static FeedAddSearchSubscriptionUseCaseFactory create(
      Provider repositoryProvider) {
    return new FeedAddSearchSubscriptionUseCaseFactory(repositoryProvider);
  }

  public static FeedAddSearchSubscriptionUseCaseImpl newInstance(FeedRepository repository) {
    return new FeedAddSearchSubscriptionUseCaseImpl(repository);
  }
}
