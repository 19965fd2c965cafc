/*
 * Injection factory built through create or the constructor; get() delegates to the static
 * newInstance, which can also build the use case straight from a FeedRepository.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() returns a new DeleteSubscriptionsUseCaseImpl over the FeedRepository resolved for
 * that call.
 */
public final class DeleteSubscriptionsUseCaseImplFactory implements Factory {
  private final Provider repositoryProvider;

  public DeleteSubscriptionsUseCaseImplFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteSubscriptionsUseCaseImpl get() {
    // The untyped provider's result is cast to FeedRepository here, so a wrong binding shows up as
    // a ClassCastException at get() time.
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static DeleteSubscriptionsUseCaseImplFactory create(Provider repositoryProvider) {
    return new DeleteSubscriptionsUseCaseImplFactory(repositoryProvider);
  }

  public static DeleteSubscriptionsUseCaseImpl newInstance(FeedRepository repository) {
    return new DeleteSubscriptionsUseCaseImpl(repository);
  }
}
