package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import qb.c_2;
import qb.f_2;

/**
 * No instance is cached: every get() resolves the repository again and returns a fresh
 * DeleteAllSubscriptionsUseCaseImpl.
 */
public final class DeleteAllSubscriptionsUseCaseFactory implements c_2 {
  private final f_2 repositoryProvider;

  public DeleteAllSubscriptionsUseCaseFactory(f_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAllSubscriptionsUseCaseImpl get() {
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static DeleteAllSubscriptionsUseCaseFactory create(
      f_2 repositoryProvider) {
    return new DeleteAllSubscriptionsUseCaseFactory(repositoryProvider);
  }

  public static DeleteAllSubscriptionsUseCaseImpl newInstance(FeedRepository repository) {
    return new DeleteAllSubscriptionsUseCaseImpl(repository);
  }
}
