package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import qb.c_2;
import qb.f_2;

/**
 * Each get() returns a new DeleteSubscriptionsUseCaseImpl over the FeedRepository resolved for
 * that call.
 */
public final class GetSubscriptionsUseCaseFactory implements c_2 {
  private final f_2 repositoryProvider;

  public GetSubscriptionsUseCaseFactory(f_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteSubscriptionsUseCaseImpl get() {
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static GetSubscriptionsUseCaseFactory create(f_2 repositoryProvider) {
    return new GetSubscriptionsUseCaseFactory(repositoryProvider);
  }

  public static DeleteSubscriptionsUseCaseImpl newInstance(FeedRepository repository) {
    return new DeleteSubscriptionsUseCaseImpl(repository);
  }
}
