/*
 * Builds DeleteAllSubscriptionsUseCaseImpl around a FeedRepository taken from a provider. get
 * resolves the repository on each call and newInstance constructs the use case, while create wraps
 * the provider for the injection graph.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAllSubscriptionsUseCaseFactory implements Factory {
  private final Provider repositoryProvider;

  public DeleteAllSubscriptionsUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAllSubscriptionsUseCaseImpl get() {
    // The cast targets the FeedRepository interface, so any implementation the provider returns is
    // accepted. Each call yields a new use case.
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static DeleteAllSubscriptionsUseCaseFactory create(
      Provider repositoryProvider) {
    return new DeleteAllSubscriptionsUseCaseFactory(repositoryProvider);
  }

  public static DeleteAllSubscriptionsUseCaseImpl newInstance(FeedRepository repository) {
    return new DeleteAllSubscriptionsUseCaseImpl(repository);
  }
}
