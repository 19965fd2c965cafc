/*
 * Builds FeedGetSearchSuggestionsUseCaseImpl from three dependencies: a FeedRepository, a
 * FilterSaveFilterDtoUseCase and an IsCategoriesIdsActiveUseCase. The factory stores one provider
 * per dependency, and create is the static way to assemble it. get resolves the three in that
 * order and passes them to newInstance, which runs the constructor. The providers are untyped, so
 * the argument order of create and of the constructor must match the casts in get.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.features.category.domain.use_cases.IsCategoriesIdsActiveUseCase;
import classifieds.yalla.feed.data.repository.FeedRepository;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedGetSearchSuggestionsUseCaseFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider filterUseCaseProvider;

  /**
   * Supplies the IsCategoriesIdsActiveUseCase, which becomes the last constructor argument.
   */
  private final Provider categoriesUseCaseProvider;

  public FeedGetSearchSuggestionsUseCaseFactory(Provider repositoryProvider,
      Provider filterUseCaseProvider,
      Provider categoriesUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
  }

  @Override
  public FeedGetSearchSuggestionsUseCaseImpl get() {
    // Each provider is queried once per call, in declaration order. A mismatched binding throws
    // ClassCastException here rather than when the factory is created.
    return newInstance((FeedRepository) repositoryProvider.get(),
        (FilterSaveFilterDtoUseCase) filterUseCaseProvider.get(),
        (IsCategoriesIdsActiveUseCase) categoriesUseCaseProvider.get());
  }

  public static FeedGetSearchSuggestionsUseCaseFactory create(
      Provider repositoryProvider,
      Provider filterUseCaseProvider,
      Provider categoriesUseCaseProvider) {
    return new FeedGetSearchSuggestionsUseCaseFactory(repositoryProvider, filterUseCaseProvider, categoriesUseCaseProvider);
  }

  public static FeedGetSearchSuggestionsUseCaseImpl newInstance(FeedRepository repository,
      FilterSaveFilterDtoUseCase filterUseCase,
      IsCategoriesIdsActiveUseCase categoriesUseCase) {
    return new FeedGetSearchSuggestionsUseCaseImpl(repository, filterUseCase, categoriesUseCase);
  }
}
