/*
 * Builds CategoryHomeDelegateImpl objects from five injected providers: the top-level categories
 * use case, the refresh use case, the home mapper, category analytics and the router. get() pulls
 * one value from each provider at call time and passes them in a fixed order to the static
 * newCategoryHomeDelegateImpl, which calls the constructor. newInstance wraps a set of providers
 * into a factory without resolving any of them.
 */
package classifieds.yalla.categories_presentation.delegate;

import classifieds.yalla.categories.domain.usecase.GetTopLevelCategoriesUseCase;
import classifieds.yalla.categories.domain.usecase.RefreshCategoriesUseCase;

import app.navigation.MultiModuleRouter;

import analytics.CategoryAnalytics;

import categories.mapper.CategoryHomeMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoryHomeDelegateFactory implements Factory<CategoryHomeDelegateImpl> {
  private final Provider<GetTopLevelCategoriesUseCase> getTopLevelCategoriesUseCaseProvider;

  private final Provider<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider;

  private final Provider<CategoryHomeMapper> categoryHomeMapperProvider;

  private final Provider<CategoryAnalytics> categoryAnalyticsProvider;

  /**
   * Supplies the MultiModuleRouter that the delegate receives as its navigator argument.
   */
  private final Provider<MultiModuleRouter> navigatorProvider;

  /**
   * Only stores the providers, so building the factory does not touch the dependencies.
   */
  public CategoryHomeDelegateFactory(Provider<GetTopLevelCategoriesUseCase> getTopLevelCategoriesUseCaseProvider,
      Provider<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider, Provider<CategoryHomeMapper> categoryHomeMapperProvider, Provider<CategoryAnalytics> categoryAnalyticsProvider,
      Provider<MultiModuleRouter> navigatorProvider) {
    this.getTopLevelCategoriesUseCaseProvider = getTopLevelCategoriesUseCaseProvider;
    this.refreshCategoriesUseCaseProvider = refreshCategoriesUseCaseProvider;
    this.categoryHomeMapperProvider = categoryHomeMapperProvider;
    this.categoryAnalyticsProvider = categoryAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Resolves all five providers again on each call, so whether delegates share instances depends
   * on how each provider is scoped. The argument types all differ, so an argument put in the wrong
   * position fails to compile.
   */
  @Override
  public CategoryHomeDelegateImpl get() {
    return newCategoryHomeDelegateImpl(getTopLevelCategoriesUseCaseProvider.get(), refreshCategoriesUseCaseProvider.get(), categoryHomeMapperProvider.get(), categoryAnalyticsProvider.get(), navigatorProvider.get());
  }

  public static CategoryHomeDelegateFactory newInstance(Provider<GetTopLevelCategoriesUseCase> getTopLevelCategoriesUseCaseProvider,
      Provider<RefreshCategoriesUseCase> refreshCategoriesUseCaseProvider, Provider<CategoryHomeMapper> categoryHomeMapperProvider, Provider<CategoryAnalytics> categoryAnalyticsProvider,
      Provider<MultiModuleRouter> navigatorProvider) {
    return new CategoryHomeDelegateFactory(getTopLevelCategoriesUseCaseProvider, refreshCategoriesUseCaseProvider, categoryHomeMapperProvider, categoryAnalyticsProvider, navigatorProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the delegate directly, without
   * providers. get() also goes through here, so this is the only place that calls the constructor.
   */
  public static CategoryHomeDelegateImpl newCategoryHomeDelegateImpl(GetTopLevelCategoriesUseCase getTopLevelCategoriesUseCase,
      RefreshCategoriesUseCase refreshCategoriesUseCase, CategoryHomeMapper categoryHomeMapper, CategoryAnalytics categoryAnalytics, MultiModuleRouter navigator) {
    return new CategoryHomeDelegateImpl(getTopLevelCategoriesUseCase, refreshCategoriesUseCase, categoryHomeMapper, categoryAnalytics, navigator);
  }
}
