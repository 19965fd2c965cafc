package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.categories.domain.usecase.IsCategoriesIdsActiveUseCase;
import classifieds.yalla.feed.data.repository.FeedRepository;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Builds FeedGetSearchSuggestionsUseCaseImpl from a repository, FilterSaveFilterDtoUseCase and
 * IsCategoriesIdsActiveUseCase, all resolved anew on every get().
 */
public final class FeedGetSearchSuggestionsUseCaseFactory implements c_2 {
  private final f_2 repositoryProvider;

  private final f_2 filterUseCaseProvider;

  private final f_2 categoriesUseCaseProvider;

  public FeedGetSearchSuggestionsUseCaseFactory(f_2 repositoryProvider,
      f_2 filterUseCaseProvider,
      f_2 categoriesUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
  }

  @Override
  public FeedGetSearchSuggestionsUseCaseImpl get() {
    // The casts follow the constructor order. Passing the providers to create in another order
    // still compiles, but throws ClassCastException here.
    return newInstance((FeedRepository) repositoryProvider.get(),
        (FilterSaveFilterDtoUseCase) filterUseCaseProvider.get(),
        (IsCategoriesIdsActiveUseCase) categoriesUseCaseProvider.get());
  }

  public static FeedGetSearchSuggestionsUseCaseFactory create(
      f_2 repositoryProvider,
      f_2 filterUseCaseProvider,
      f_2 categoriesUseCaseProvider) {
    return new FeedGetSearchSuggestionsUseCaseFactory(repositoryProvider, filterUseCaseProvider, categoriesUseCaseProvider);
  }

  public static FeedGetSearchSuggestionsUseCaseImpl newInstance(FeedRepository repository,
      FilterSaveFilterDtoUseCase filterUseCase,
      IsCategoriesIdsActiveUseCase categoriesUseCase) {
    return new FeedGetSearchSuggestionsUseCaseImpl(repository, filterUseCase, categoriesUseCase);
  }
}
