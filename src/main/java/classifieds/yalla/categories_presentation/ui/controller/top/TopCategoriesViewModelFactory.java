/*
 * Builds TopCategoriesViewModel objects through Dagger's Factory interface, keeping one Provider
 * for each of the ten constructor arguments. A caller builds the factory once, through create or
 * the constructor, and then calls get whenever it needs a view model. get resolves every provider
 * and hands the values to newInstance, which calls the view model constructor. The factory keeps
 * no view model of its own, so each get call builds a new one, and any sharing of dependencies
 * comes only from what the providers return.
 */
package classifieds.yalla.categories_presentation.ui.controller.top;

import classifieds.yalla.categories.domain.usecase.GetBusinessProfilesCountUseCase;
import classifieds.yalla.categories.domain.usecase.GetCountryUseCase;
import classifieds.yalla.categories.domain.usecase.GetSortedTopCategoriesFromLowestLevelIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetTopLevelCategoriesUseCase;
import classifieds.yalla.event_bus.EventBus;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import categories.CategoriesOrdersStore;

import analytics.CategoryAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

public final class TopCategoriesViewModelFactory implements Factory<TopCategoriesViewModel> {
  private final Provider<ScreenNavigator> router;

  private final Provider<MultiModuleRouter> navigator;

  private final Provider<EventBus> eventBus;

  private final Provider<CategoryAnalytics> categoryRouter;

  private final Provider<CategoriesOrdersStore> profileRouter;

  private final Provider<GetTopLevelCategoriesUseCase> topLevelCategoriesUseCase;

  private final Provider<GetSortedTopCategoriesFromLowestLevelIdsUseCase> sortedTopCategoriesUseCase;

  private final Provider<GetBusinessProfilesCountUseCase> businessProfilesCountUseCase;

  private final Provider<GetCountryUseCase> categoryUseCase;

  private final Provider<Toaster> featureFlags;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs; a null
   * provider is not caught here and only fails with a NullPointerException inside get.
   */
  public TopCategoriesViewModelFactory(Provider<ScreenNavigator> router,
      Provider<MultiModuleRouter> navigator, Provider<EventBus> eventBus,
      Provider<CategoryAnalytics> categoryRouter,
      Provider<CategoriesOrdersStore> profileRouter,
      Provider<GetTopLevelCategoriesUseCase> topLevelCategoriesUseCase,
      Provider<GetSortedTopCategoriesFromLowestLevelIdsUseCase> sortedTopCategoriesUseCase,
      Provider<GetBusinessProfilesCountUseCase> businessProfilesCountUseCase,
      Provider<GetCountryUseCase> categoryUseCase, Provider<Toaster> featureFlags) {
    this.router = router;
    this.navigator = navigator;
    this.eventBus = eventBus;
    this.categoryRouter = categoryRouter;
    this.profileRouter = profileRouter;
    this.topLevelCategoriesUseCase = topLevelCategoriesUseCase;
    this.sortedTopCategoriesUseCase = sortedTopCategoriesUseCase;
    this.businessProfilesCountUseCase = businessProfilesCountUseCase;
    this.categoryUseCase = categoryUseCase;
    this.featureFlags = featureFlags;
  }

  @Override
  public TopCategoriesViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order,
    // ScreenNavigator first and Toaster last; if one throws, the ones after it are never called
    // and no view model is made.
    return newInstance(router.get(), navigator.get(), eventBus.get(), categoryRouter.get(), profileRouter.get(), topLevelCategoriesUseCase.get(), sortedTopCategoriesUseCase.get(), businessProfilesCountUseCase.get(), categoryUseCase.get(), featureFlags.get());
  }

  /**
   * Does the same as the constructor and returns a new factory on every call, so two calls with
   * the same providers give two distinct factories.
   */
  public static TopCategoriesViewModelFactory create(Provider<ScreenNavigator> router,
      Provider<MultiModuleRouter> navigator, Provider<EventBus> eventBus,
      Provider<CategoryAnalytics> categoryRouter,
      Provider<CategoriesOrdersStore> profileRouter,
      Provider<GetTopLevelCategoriesUseCase> topLevelCategoriesUseCase,
      Provider<GetSortedTopCategoriesFromLowestLevelIdsUseCase> sortedTopCategoriesUseCase,
      Provider<GetBusinessProfilesCountUseCase> businessProfilesCountUseCase,
      Provider<GetCountryUseCase> categoryUseCase, Provider<Toaster> featureFlags) {
    return new TopCategoriesViewModelFactory(router, navigator, eventBus, categoryRouter, profileRouter, topLevelCategoriesUseCase, sortedTopCategoriesUseCase, businessProfilesCountUseCase, categoryUseCase, featureFlags);
  }

  /**
   * Builds the view model straight from already resolved values without any provider. The
   * arguments go positionally to the TopCategoriesViewModel constructor, so this parameter order
   * must match it; because all ten types differ, a swapped pair fails to compile rather than
   * passing the wrong object.
   */
  public static TopCategoriesViewModel newInstance(ScreenNavigator router, MultiModuleRouter navigator,
      EventBus eventBus, CategoryAnalytics categoryRouter, CategoriesOrdersStore profileRouter,
      GetTopLevelCategoriesUseCase topLevelCategoriesUseCase,
      GetSortedTopCategoriesFromLowestLevelIdsUseCase sortedTopCategoriesUseCase,
      GetBusinessProfilesCountUseCase businessProfilesCountUseCase,
      GetCountryUseCase categoryUseCase, Toaster featureFlags) {
    return new TopCategoriesViewModel(router, navigator, eventBus, categoryRouter, profileRouter, topLevelCategoriesUseCase, sortedTopCategoriesUseCase, businessProfilesCountUseCase, categoryUseCase, featureFlags);
  }
}
