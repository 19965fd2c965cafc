package classifieds.yalla.categories_presentation.delegate;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.categories.domain.usecase.GetSortedCategoriesFromLowestLevelUseCase;
import classifieds.yalla.categories.domain.usecase.GetSortedTopCategoriesFromLowestLevelIdsUseCase;
import classifieds.yalla.categories.domain.usecase.RefreshCategoriesUseCase;

import app.navigation.Navigator2;

import analytics.CategoryAnalytics;

import mappers.CategorySearchMapper;
import mappers.CategorySearchTopLevelMapper;

import di.Factory;
import di.Provider2;

/**
 * Creates a new CategorySearchDelegateImpl on each get() call from nine providers. Nothing is
 * cached between calls.
 */
public final class CategorySearchDelegateFactory implements Factory<CategorySearchDelegateImpl> {
  private final Provider2<CategoryAnalytics> categoryAnalyticsProvider;

  private final Provider2<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider;

  private final Provider2<GetSortedTopCategoriesFromLowestLevelIdsUseCase> getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider;

  private final Provider2<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider;

  private final Provider2<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;

  private final Provider2<CategorySearchMapper> categorySearchMapperProvider;

  private final Provider2<CategorySearchTopLevelMapper> categorySearchTopLevelMapperProvider;

  private final Provider2<Navigator2> navigatorProvider;

  private final Provider2<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider;

  /**
   * Only stores the providers. No dependency is built until get() runs.
   */
  public CategorySearchDelegateFactory(Provider2<CategoryAnalytics> categoryAnalyticsProvider,
      Provider2<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider,
      Provider2<GetSortedTopCategoriesFromLowestLevelIdsUseCase> getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider,
      Provider2<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider, Provider2<GetCategoryIdUseCase> getCategoryIdUseCaseProvider,
      Provider2<CategorySearchMapper> categorySearchMapperProvider, Provider2<CategorySearchTopLevelMapper> categorySearchTopLevelMapperProvider, Provider2<Navigator2> navigatorProvider,
      Provider2<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider) {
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

  @Override
  public CategorySearchDelegateImpl get() {
    return newCategorySearchDelegateImpl(categoryAnalyticsProvider.get(), getSortedCategoriesFromLowestLevelUseCaseProvider.get(), getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider.get(), getCategoriesFromIdsUseCaseProvider.get(), getCategoryIdUseCaseProvider.get(), categorySearchMapperProvider.get(), categorySearchTopLevelMapperProvider.get(), navigatorProvider.get(), refreshCategoriesUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static CategorySearchDelegateFactory newInstance(Provider2<CategoryAnalytics> categoryAnalyticsProvider,
      Provider2<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider,
      Provider2<GetSortedTopCategoriesFromLowestLevelIdsUseCase> getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider,
      Provider2<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider, Provider2<GetCategoryIdUseCase> getCategoryIdUseCaseProvider,
      Provider2<CategorySearchMapper> categorySearchMapperProvider, Provider2<CategorySearchTopLevelMapper> categorySearchTopLevelMapperProvider, Provider2<Navigator2> navigatorProvider,
      Provider2<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider) {
    return new CategorySearchDelegateFactory(categoryAnalyticsProvider, getSortedCategoriesFromLowestLevelUseCaseProvider, getSortedTopCategoriesFromLowestLevelIdsUseCaseProvider, getCategoriesFromIdsUseCaseProvider, getCategoryIdUseCaseProvider, categorySearchMapperProvider, categorySearchTopLevelMapperProvider, navigatorProvider, refreshCategoriesUseCaseProvider);
  }

  /**
   * Builds the delegate directly from ready instances. The nine parameter types are all distinct,
   * so reordering them breaks compilation rather than silently swapping dependencies. The order
   * here differs from the home delegate factory, so do not copy argument lists between the two.
   */
  public static CategorySearchDelegateImpl newCategorySearchDelegateImpl(CategoryAnalytics categoryAnalytics,
      GetSortedCategoriesFromLowestLevelUseCase getSortedCategoriesFromLowestLevelUseCase, GetSortedTopCategoriesFromLowestLevelIdsUseCase getSortedTopCategoriesFromLowestLevelIdsUseCase,
      GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase, GetCategoryIdUseCase getCategoryIdUseCase, CategorySearchMapper categorySearchMapper,
      CategorySearchTopLevelMapper categorySearchTopLevelMapper, Navigator2 navigator, RefreshCategoriesUseCase refreshCategoriesUseCase) {
    return new CategorySearchDelegateImpl(categoryAnalytics, getSortedCategoriesFromLowestLevelUseCase, getSortedTopCategoriesFromLowestLevelIdsUseCase, getCategoriesFromIdsUseCase, getCategoryIdUseCase, categorySearchMapper, categorySearchTopLevelMapper, navigator, refreshCategoriesUseCase);
  }
}
