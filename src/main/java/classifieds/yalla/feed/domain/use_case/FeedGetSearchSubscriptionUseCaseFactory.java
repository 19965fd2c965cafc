package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import qb.c_2;
import qb.f_2;

/**
 * Resolves the FeedRepository on each get() and wraps it in a new
 * FeedGetSearchSubscriptionUseCaseImpl. A mismatched provider fails at the cast.
 */
public final class FeedGetSearchSubscriptionUseCaseFactory implements c_2 {
  private final f_2 repositoryProvider;

  public FeedGetSearchSubscriptionUseCaseFactory(f_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedGetSearchSubscriptionUseCaseImpl get() {
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static FeedGetSearchSubscriptionUseCaseFactory create(
      f_2 repositoryProvider) {
    return new FeedGetSearchSubscriptionUseCaseFactory(repositoryProvider);
  }

  public static FeedGetSearchSubscriptionUseCaseImpl newInstance(FeedRepository repository) {
    return new FeedGetSearchSubscriptionUseCaseImpl(repository);
  }
}
