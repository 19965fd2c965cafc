/*
 * Creates ChildCategoriesViewModel objects from nine injected providers: two navigation objects, a
 * toaster, an event bus, a categories order store, analytics and three category use cases.
 * Building the factory stores the providers only. Each get() resolves all nine and passes them in
 * constructor order to the static newChildCategoriesViewModel, which does the construction.
 * Because get() calls the providers every time, each call yields a separate view model. Any
 * sharing of the dependencies behind it comes from how the providers are scoped.
 */
package classifieds.yalla.categories_presentation.ui.controller.child;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import toast.Toaster;

import categories.CategoriesOrdersStore;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetDefaultChildCategoriesUseCase;
import classifieds.yalla.features.category.domain.use_cases.GetSortedCategoriesFromLowestLevelUseCase;
import classifieds.yalla.event_bus.EventBus;

import analytics.CategoryAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChildCategoriesViewModelFactory implements Factory<ChildCategoriesViewModel> {
  /**
   * Distinct from navigatorProvider below. The view model receives both a ScreenNavigator and a
   * MultiModuleRouter, first and second.
   */
  private final Provider<ScreenNavigator> screenNavigatorProvider;

  private final Provider<MultiModuleRouter> navigatorProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CategoriesOrdersStore> categoriesOrdersStoreProvider;

  private final Provider<CategoryAnalytics> categoryAnalyticsProvider;

  /**
   * The search delegate factory also injects this type. Whether both get the same instance depends
   * on the provider's scope.
   */
  private final Provider<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider;

  private final Provider<GetDefaultChildCategoriesUseCase> getDefaultChildCategoriesUseCaseProvider;

  private final Provider<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider;

  /**
   * Keeps the providers without calling them, so creating the factory does not create any
   * dependency.
   */
  public ChildCategoriesViewModelFactory(Provider<ScreenNavigator> screenNavigatorProvider, Provider<MultiModuleRouter> navigatorProvider,
      Provider<Toaster> toasterProvider, Provider<EventBus> eventBusProvider, Provider<CategoriesOrdersStore> categoriesOrdersStoreProvider,
      Provider<CategoryAnalytics> categoryAnalyticsProvider, Provider<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider,
      Provider<GetDefaultChildCategoriesUseCase> getDefaultChildCategoriesUseCaseProvider, Provider<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider) {
    this.screenNavigatorProvider = screenNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.toasterProvider = toasterProvider;
    this.eventBusProvider = eventBusProvider;
    this.categoriesOrdersStoreProvider = categoriesOrdersStoreProvider;
    this.categoryAnalyticsProvider = categoryAnalyticsProvider;
    this.getSortedCategoriesFromLowestLevelUseCaseProvider = getSortedCategoriesFromLowestLevelUseCaseProvider;
    this.getDefaultChildCategoriesUseCaseProvider = getDefaultChildCategoriesUseCaseProvider;
    this.getCategoriesFromIdsUseCaseProvider = getCategoriesFromIdsUseCaseProvider;
  }

  /**
   * Resolves the providers in field order, which matches the constructor. Every parameter type is
   * distinct, so an argument in the wrong position fails to compile.
   */
  @Override
  public ChildCategoriesViewModel get() {
    return newChildCategoriesViewModel(screenNavigatorProvider.get(), navigatorProvider.get(), toasterProvider.get(), eventBusProvider.get(), categoriesOrdersStoreProvider.get(), categoryAnalyticsProvider.get(), getSortedCategoriesFromLowestLevelUseCaseProvider.get(), getDefaultChildCategoriesUseCaseProvider.get(), getCategoriesFromIdsUseCaseProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument. It only wraps the providers and resolves none
   * of them.
   */
  public static ChildCategoriesViewModelFactory newInstance(Provider<ScreenNavigator> screenNavigatorProvider,
      Provider<MultiModuleRouter> navigatorProvider, Provider<Toaster> toasterProvider, Provider<EventBus> eventBusProvider,
      Provider<CategoriesOrdersStore> categoriesOrdersStoreProvider, Provider<CategoryAnalytics> categoryAnalyticsProvider,
      Provider<GetSortedCategoriesFromLowestLevelUseCase> getSortedCategoriesFromLowestLevelUseCaseProvider, Provider<GetDefaultChildCategoriesUseCase> getDefaultChildCategoriesUseCaseProvider,
      Provider<GetCategoriesFromIdsUseCase> getCategoriesFromIdsUseCaseProvider) {
    return new ChildCategoriesViewModelFactory(screenNavigatorProvider, navigatorProvider, toasterProvider, eventBusProvider, categoriesOrdersStoreProvider, categoryAnalyticsProvider, getSortedCategoriesFromLowestLevelUseCaseProvider, getDefaultChildCategoriesUseCaseProvider, getCategoriesFromIdsUseCaseProvider);
  }

  /**
   * Lets callers that already hold the nine dependencies build the view model directly. get() also
   * goes through here, so a change to the view model's constructor is made here and in the
   * argument list of get().
   */
  public static ChildCategoriesViewModel newChildCategoriesViewModel(ScreenNavigator screenNavigator, MultiModuleRouter navigator,
      Toaster toaster, EventBus eventBus, CategoriesOrdersStore categoriesOrdersStore, CategoryAnalytics categoryAnalytics,
      GetSortedCategoriesFromLowestLevelUseCase getSortedCategoriesFromLowestLevelUseCase, GetDefaultChildCategoriesUseCase getDefaultChildCategoriesUseCase,
      GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase) {
    return new ChildCategoriesViewModel(screenNavigator, navigator, toaster, eventBus, categoriesOrdersStore, categoryAnalytics, getSortedCategoriesFromLowestLevelUseCase, getDefaultChildCategoriesUseCase, getCategoriesFromIdsUseCase);
  }
}
