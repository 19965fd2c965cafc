package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Combines the repository with FilterSaveFilterDtoUseCase. Both are resolved on every get(), so a
 * new implementation is built each time.
 */
public final class FeedGetSearchSubscriptionsUseCaseFactory implements c_2 {
  private final f_2 repositoryProvider;

  private final f_2 filterUseCaseProvider;

  public FeedGetSearchSubscriptionsUseCaseFactory(f_2 repositoryProvider,
      f_2 filterUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
  }

  @Override
  public FeedGetSearchSubscriptionsUseCaseImpl get() {
    // The repository comes first and the filter use case second, matching the constructor;
    // swapping them in create throws ClassCastException here.
    return newInstance((FeedRepository) repositoryProvider.get(),
        (FilterSaveFilterDtoUseCase) filterUseCaseProvider.get());
  }

  public static FeedGetSearchSubscriptionsUseCaseFactory create(
      f_2 repositoryProvider,
      f_2 filterUseCaseProvider) {
    return new FeedGetSearchSubscriptionsUseCaseFactory(repositoryProvider, filterUseCaseProvider);
  }

  public static FeedGetSearchSubscriptionsUseCaseImpl newInstance(FeedRepository repository,
      FilterSaveFilterDtoUseCase filterUseCase) {
    return new FeedGetSearchSubscriptionsUseCaseImpl(repository, filterUseCase);
  }
}
