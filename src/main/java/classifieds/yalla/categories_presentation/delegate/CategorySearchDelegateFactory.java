/*
 * Builds CategorySearchDelegateImpl objects from nine injected providers: category analytics, two
 * sorting use cases, two id-based category use cases, two search mappers, the router and the
 * refresh use case. get() resolves every provider on each call and forwards the values in
 * constructor order to the static newCategorySearchDelegateImpl, which does the construction.
 * newInstance only wraps providers into a factory, so nothing is resolved until get() runs. The
 * parameter order here starts with analytics, unlike the home delegate factory, so the argument
 * list of one cannot be copied into the other.
 */
package classifieds.yalla.categories_presentation.delegate;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.features.category.domain.use_cases.GetSortedCategoriesFromLowestLevelUseCase;
import classifieds.yalla.categories.domain.usecase.GetSortedTopCategoriesFromLowestLevelIdsUseCase;
import classifieds.yalla.categories.domain.usecase.RefreshCategoriesUseCase;

import app.navigation.MultiModuleRouter;

import analytics.CategoryAnalytics;

import mapper.CategorySearchMapper;
import mapper.CategorySearchTopLevelMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategorySearchDelegateFactory implements Factory<CategorySearchDelegateImpl> {
  private final Provider<CategoryAnalytics> categoryAnalyticsProvider;

  /**
   * Imported from classifieds.yalla.features.category.domain.use_cases, not from the
   * categories.domain.usecase package that holds the other use cases used here.
   */
  private final Provider<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider;

  /**
   * A type distinct from the field above despite the similar name. The delegate receives the two
   * second and third.
   */
  private final Provider<GetSortedTopCategoriesFromLowestLevelIdsUseCase> getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider;

  private final Provider<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider;

  private final Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;

  /**
   * Paired with the top-level mapper below. The delegate receives both, sixth and seventh.
   */
  private final Provider<CategorySearchMapper> categorySearchMapperProvider;

  private final Provider<CategorySearchTopLevelMapper> categorySearchTopLevelMapperProvider;

  /**
   * Passed to the delegate as its navigator argument.
   */
  private final Provider<MultiModuleRouter> navigatorProvider;

  private final Provider<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider;

  /**
   * Stores the providers only. No dependency is resolved until get() is called.
   */
  public CategorySearchDelegateFactory(Provider<CategoryAnalytics> categoryAnalyticsProvider,
      Provider<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider,
      Provider<GetSortedTopCategoriesFromLowestLevelIdsUseCase> getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider,
      Provider<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider, Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider,
      Provider<CategorySearchMapper> categorySearchMapperProvider, Provider<CategorySearchTopLevelMapper> categorySearchTopLevelMapperProvider, Provider<MultiModuleRouter> navigatorProvider,
      Provider<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider) {
    this.categoryAnalyticsProvider = categoryAnalyticsProvider;
    this.getSortedCategoriesFromLowestLevelUseCaseProvider = getSortedCategoriesFromLowestLevelUseCaseProvider;
    this.getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider = getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider;
    this.getCategoriesFromIdsUseCaseProvider = getCategoriesFromIdsUseCaseProvider;
    this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
    this.categorySearchMapperProvider = categorySearchMapperProvider;
    this.categorySearchTopLevelMapperProvider = categorySearchTopLevelMapperProvider;
    this.navigatorProvider = navigatorProvider;
    this.refreshCategoriesUseCaseProvider = refreshCategoriesUseCaseProvider;
  }

  /**
   * Resolves all nine providers in field order and hands the values over by position. Because no
   * two parameters share a type, a swapped argument fails to compile instead of being passed to
   * the wrong parameter. A new delegate is built on every call. Whether its dependencies are
   * shared with other objects depends on each provider.
   */
  @Override
  public CategorySearchDelegateImpl get() {
    return newCategorySearchDelegateImpl(categoryAnalyticsProvider.get(), getSortedCategoriesFromLowestLevelUseCaseProvider.get(), getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider.get(), getCategoriesFromIdsUseCaseProvider.get(), getCategoryIdUseCaseProvider.get(), categorySearchMapperProvider.get(), categorySearchTopLevelMapperProvider.get(), navigatorProvider.get(), refreshCategoriesUseCaseProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument and resolves none of the providers.
   */
  public static CategorySearchDelegateFactory newInstance(Provider<CategoryAnalytics> categoryAnalyticsProvider,
      Provider<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider,
      Provider<GetSortedTopCategoriesFromLowestLevelIdsUseCase> getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider,
      Provider<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider, Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider,
      Provider<CategorySearchMapper> categorySearchMapperProvider, Provider<CategorySearchTopLevelMapper> categorySearchTopLevelMapperProvider, Provider<MultiModuleRouter> navigatorProvider,
      Provider<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider) {
    return new CategorySearchDelegateFactory(categoryAnalyticsProvider, getSortedCategoriesFromLowestLevelUseCaseProvider, getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider, getCategoriesFromIdsUseCaseProvider, getCategoryIdUseCaseProvider, categorySearchMapperProvider, categorySearchTopLevelMapperProvider, navigatorProvider, refreshCategoriesUseCaseProvider);
  }

  /**
   * Builds the delegate from dependencies that are already resolved, for callers that don't go
   * through providers. get() routes through it as well, so a change to the delegate's constructor
   * needs editing here and in the argument list of get().
   */
  public static CategorySearchDelegateImpl newCategorySearchDelegateImpl(CategoryAnalytics categoryAnalytics,
      GetSortedCategoriesFromLowestLevelUseCase getSortedCategoriesFromLowestLevelUseCase, GetSortedTopCategoriesFromLowestLevelIdsUseCase getSortedTopCategoriesFromLowestLevelIdsUseCase,
      GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase, GetCategoryIdUseCase getCategoryIdUseCase, CategorySearchMapper categorySearchMapper,
      CategorySearchTopLevelMapper categorySearchTopLevelMapper, MultiModuleRouter navigator, RefreshCategoriesUseCase refreshCategoriesUseCase) {
    return new CategorySearchDelegateImpl(categoryAnalytics, getSortedCategoriesFromLowestLevelUseCase, getSortedTopCategoriesFromLowestLevelIdsUseCase, getCategoriesFromIdsUseCase, getCategoryIdUseCase, categorySearchMapper, categorySearchTopLevelMapper, navigator, refreshCategoriesUseCase);
  }
}
