/*
 * Wires FeedGetSearchSubscriptionsUseCaseImpl to two dependencies, a FeedRepository and a
 * FilterSaveFilterDtoUseCase, each behind its own provider. get resolves the repository first and
 * the filter use case second, then hands both to newInstance. newInstance runs the constructor
 * with the arguments in that same order, and create wraps the two providers.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.repository.FeedRepository;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedGetSearchSubscriptionsUseCaseFactory implements Factory {
  private final Provider repositoryProvider;

  /**
   * Holds the provider for the FilterSaveFilterDtoUseCase, which is resolved on every get call.
   */
  private final Provider filterUseCaseProvider;

  public FeedGetSearchSubscriptionsUseCaseFactory(Provider repositoryProvider,
      Provider filterUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
  }

  @Override
  public FeedGetSearchSubscriptionsUseCaseImpl get() {
    // Both dependencies are fetched again on each call, so the factory itself holds neither. A
    // wrongly bound provider fails at the matching cast.
    return newInstance((FeedRepository) repositoryProvider.get(),
        (FilterSaveFilterDtoUseCase) filterUseCaseProvider.get());
  }

  public static FeedGetSearchSubscriptionsUseCaseFactory create(
      Provider repositoryProvider,
      Provider filterUseCaseProvider) {
    return new FeedGetSearchSubscriptionsUseCaseFactory(repositoryProvider, filterUseCaseProvider);
  }

  public static FeedGetSearchSubscriptionsUseCaseImpl newInstance(FeedRepository repository,
      FilterSaveFilterDtoUseCase filterUseCase) {
    return new FeedGetSearchSubscriptionsUseCaseImpl(repository, filterUseCase);
  }
}
