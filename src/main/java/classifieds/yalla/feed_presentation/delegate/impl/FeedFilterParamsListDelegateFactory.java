/*
 * Builds FeedFilterParamsListDelegateImpl from nine providers. These are a FilterActionTracker,
 * three filter-params use cases (the contract, the legacy one and the list one), a category lookup
 * by ids, a MultiModuleRouter, LocalizedResources, a ResultHandler and an EventBus. The factory
 * holds the providers and touches them only in get(), which resolves every one and forwards them
 * in constructor order to newInstance. Every get() therefore returns a fresh delegate.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsLegacyUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsUseCaseContract;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import app.factories.FilterActionTracker;

import app.navigation.MultiModuleRouter;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedFilterParamsListDelegateFactory implements Factory<FeedFilterParamsListDelegateImpl> {
  /**
   * Supplies the FilterActionTracker, the first constructor argument.
   */
  private final Provider<FilterActionTracker> paramsProvider;

  /**
   * Supplies the FilterGetFilterParamsUseCaseContract, passed second. The legacy and list use
   * cases below are separate types passed alongside it, not in its place.
   */
  private final Provider<FilterGetFilterParamsUseCaseContract> filterUseCaseProvider;

  /**
   * Supplies the GetCategoriesFromIdsUseCase, passed third.
   */
  private final Provider<GetCategoriesFromIdsUseCase> categoriesUseCaseProvider;

  /**
   * Supplies the FilterGetFilterParamsLegacyUseCase, passed fourth.
   */
  private final Provider<FilterGetFilterParamsLegacyUseCase> filterAnalyticsProvider;

  /**
   * Supplies the FilterGetFilterParamsForListUseCase, passed fifth.
   */
  private final Provider<FilterGetFilterParamsForListUseCase> filterListProvider;

  /**
   * Supplies the MultiModuleRouter, passed sixth.
   */
  private final Provider<MultiModuleRouter> userProvider;

  /**
   * Supplies the LocalizedResources, passed seventh.
   */
  private final Provider<LocalizedResources> storageProvider;

  /**
   * Supplies the ResultHandler, passed eighth.
   */
  private final Provider<ResultHandler> trackerProvider;

  /**
   * Supplies the EventBus, the last argument. The reload, subscription button and subscriptions
   * factories take the same type.
   */
  private final Provider<EventBus> eventBusProvider;

  public FeedFilterParamsListDelegateFactory(Provider<FilterActionTracker> paramsProvider,
      Provider<FilterGetFilterParamsUseCaseContract> filterUseCaseProvider,
      Provider<GetCategoriesFromIdsUseCase> categoriesUseCaseProvider,
      Provider<FilterGetFilterParamsLegacyUseCase> filterAnalyticsProvider,
      Provider<FilterGetFilterParamsForListUseCase> filterListProvider,
      Provider<MultiModuleRouter> userProvider, Provider<LocalizedResources> storageProvider,
      Provider<ResultHandler> trackerProvider, Provider<EventBus> eventBusProvider) {
    this.paramsProvider = paramsProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
    this.filterAnalyticsProvider = filterAnalyticsProvider;
    this.filterListProvider = filterListProvider;
    this.userProvider = userProvider;
    this.storageProvider = storageProvider;
    this.trackerProvider = trackerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedFilterParamsListDelegateFactory create(
      Provider<FilterActionTracker> paramsProvider,
      Provider<FilterGetFilterParamsUseCaseContract> filterUseCaseProvider,
      Provider<GetCategoriesFromIdsUseCase> categoriesUseCaseProvider,
      Provider<FilterGetFilterParamsLegacyUseCase> filterAnalyticsProvider,
      Provider<FilterGetFilterParamsForListUseCase> filterListProvider,
      Provider<MultiModuleRouter> userProvider, Provider<LocalizedResources> storageProvider,
      Provider<ResultHandler> trackerProvider, Provider<EventBus> eventBusProvider) {
    return new FeedFilterParamsListDelegateFactory(paramsProvider, filterUseCaseProvider, categoriesUseCaseProvider, filterAnalyticsProvider, filterListProvider, userProvider, storageProvider, trackerProvider, eventBusProvider);
  }

  /**
   * Parameter order mirrors the FeedFilterParamsListDelegateImpl constructor one to one. A change
   * to either list must be repeated in the factory constructor, create and get.
   */
  public static FeedFilterParamsListDelegateImpl newInstance(FilterActionTracker params,
      FilterGetFilterParamsUseCaseContract filterUseCase,
      GetCategoriesFromIdsUseCase categoriesUseCase,
      FilterGetFilterParamsLegacyUseCase filterAnalytics, FilterGetFilterParamsForListUseCase filterList,
      MultiModuleRouter user, LocalizedResources storage, ResultHandler tracker, EventBus eventBus) {
    return new FeedFilterParamsListDelegateImpl(params, filterUseCase, categoriesUseCase, filterAnalytics, filterList, user, storage, tracker, eventBus);
  }

  @Override
  public FeedFilterParamsListDelegateImpl get() {
    // Resolution runs left to right, once per provider per call, and nothing is cached between
    // calls.
    return newInstance(paramsProvider.get(), filterUseCaseProvider.get(), categoriesUseCaseProvider.get(), filterAnalyticsProvider.get(), filterListProvider.get(), userProvider.get(), storageProvider.get(), trackerProvider.get(), eventBusProvider.get());
  }
}
