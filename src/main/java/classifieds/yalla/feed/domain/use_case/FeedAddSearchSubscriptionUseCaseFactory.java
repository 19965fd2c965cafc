package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;

import qb.c_2;
import qb.f_2;

/**
 * Each get() wraps the resolved FeedRepository in a new FeedAddSearchSubscriptionUseCaseImpl. The
 * cast throws ClassCastException if the provider yields another type.
 */
public final class FeedAddSearchSubscriptionUseCaseFactory implements c_2 {
  private final f_2 repositoryProvider;

  public FeedAddSearchSubscriptionUseCaseFactory(f_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedAddSearchSubscriptionUseCaseImpl get() {
    return newInstance((FeedRepository) repositoryProvider.get());
  }

  public static FeedAddSearchSubscriptionUseCaseFactory create(
      f_2 repositoryProvider) {
    return new FeedAddSearchSubscriptionUseCaseFactory(repositoryProvider);
  }

  public static FeedAddSearchSubscriptionUseCaseImpl newInstance(FeedRepository repository) {
    return new FeedAddSearchSubscriptionUseCaseImpl(repository);
  }
}
