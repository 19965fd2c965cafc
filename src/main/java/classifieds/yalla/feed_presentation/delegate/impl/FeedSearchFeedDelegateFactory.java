package classifieds.yalla.feed_presentation.delegate.impl;

import app.ads.HomeFeedApi;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.privalio.delegate.AdActionsDelegate;
import classifieds.yalla.privalio.mapper.AdMapper;
import classifieds.yalla.experiments.delegate.ExperimentsDelegate;
import classifieds.yalla.feed.domain.use_case.GetAllSearchSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.ClearAllSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.ClearSearchHistoryUseCase;
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionUseCase;
import classifieds.yalla.feed.domain.use_case.SearchSuggestionLookupUseCase;
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase;
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator;
import classifieds.yalla.rating.delegate.RateUsManagerDelegate;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import common.FeedTracker;
import app.location2.SubscriptionsUnreadCounterStorageProvider;

import deeplinks.DeepLinkOperations2;

import feed.items.FeedFilterParamsDelegate;
import feed.items.FeedSearchSubscriptionButtonDelegate;
import delegates.ModalBlock;
import delegates.PaymentPendingView;
import delegates.RendererBuilder;

import app.factories.FilterSearchTracker;

import app.navigation.Navigator2;

import results.ResultHandler;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a new FeedSearchFeedDelegateImpl on every get() from twenty-nine dependencies, each
 * resolved fresh from its provider. No instance is cached here, so reuse depends on how the
 * providers are scoped.
 */
public final class FeedSearchFeedDelegateFactory implements Factory<FeedSearchFeedDelegateImpl> {
  /**
   * Identify each dependency by its declared type. The field and parameter names here, and in
   * create and newInstance, do not reliably name it.
   */
  private final Provider2<SearchSuggestionLookupUseCase> searchUseCaseProvider;

  /**
   * The subscription use cases and ClearSearchHistoryUseCase are separate types, so each needs its
   * own binding. None is derived from another here.
   */
  private final Provider2<ClearAllSubscriptionsUseCase> feedUseCaseProvider;

  private final Provider2<GetAllSearchSubscriptionsUseCase> feedQueryProvider;

  private final Provider2<DeleteSearchSubscriptionUseCase> feedPagingProvider;

  private final Provider2<ClearSearchHistoryUseCase> feedRefreshProvider;

  private final Provider2<FilterGetFilterUseCase> filterUseCaseProvider;

  /**
   * AdGetAdsUseCase and AdMapper are also taken by FeedDefaultFeedDelegateFactory. The same
   * providers can back both, and whether they share instances depends on their scope.
   */
  private final Provider2<AdGetAdsUseCase> adsUseCaseProvider;

  private final Provider2<AdMapper> adMapperProvider;

  private final Provider2<Navigator2> userProvider;

  private final Provider2<ApiEndpoints> networkProvider;

  private final Provider2<FeedTracker> feedTrackerProvider;

  private final Provider2<FilterSaveFilterDtoUseCase> filterRepositoryProvider;

  private final Provider2<ResultHandler> subscriptionRepositoryProvider;

  /**
   * FeedSearchAnalyticsFactory in the analytics package builds this type. Each resolution can
   * therefore yield a new analytics object unless the provider scopes it.
   */
  private final Provider2<FeedSearchAnalytics> analyticsProvider;

  private final Provider2<FilterSearchTracker> searchParamsProvider;

  private final Provider2<SubscriptionsUnreadCounterStorageProvider> searchFilterProvider;

  private final Provider2<DeepLinkOperations2> searchDataProvider;

  private final Provider2<HomeFeedApi> stateProvider;

  private final Provider2<FeedFilterParamsDelegate> searchQueryProvider;

  private final Provider2<BrisaLinDelegate> searchFilterListProvider;

  private final Provider2<BrisaLinNavigator> promoProvider;

  /**
   * Typed as the interface, so the concrete class is chosen by whatever binds this provider.
   */
  private final Provider2<FeedSearchSubscriptionButtonDelegate> paginationProvider;

  private final Provider2<AdActionsDelegate> adsDelegateProvider;

  private final Provider2<ModalBlock> bannerDelegateProvider;

  private final Provider2<PaymentPendingView> configProvider;

  /**
   * FeedStateHolder implements RendererBuilder, and FeedStateHolderFactory returns a new holder
   * per call. If that factory backs this provider, each delegate gets its own scroll state unless
   * the binding is scoped.
   */
  private final Provider2<RendererBuilder> ratingDelegateProvider;

  private final Provider2<RateUsManagerDelegate> experimentsProvider;

  private final Provider2<ExperimentsDelegate> googleBannersProvider;

  /**
   * This is the last dependency. Adding one means updating the fields, the constructor, create,
   * newInstance and get() in the same order.
   */
  private final Provider2<GoogleAdBannerDelegate> pageProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so building this factory never
   * calls them.
   */
  public FeedSearchFeedDelegateFactory(Provider2<SearchSuggestionLookupUseCase> searchUseCaseProvider,
      Provider2<ClearAllSubscriptionsUseCase> feedUseCaseProvider,
      Provider2<GetAllSearchSubscriptionsUseCase> feedQueryProvider,
      Provider2<DeleteSearchSubscriptionUseCase> feedPagingProvider,
      Provider2<ClearSearchHistoryUseCase> feedRefreshProvider,
      Provider2<FilterGetFilterUseCase> filterUseCaseProvider,
      Provider2<AdGetAdsUseCase> adsUseCaseProvider, Provider2<AdMapper> adMapperProvider,
      Provider2<Navigator2> userProvider, Provider2<ApiEndpoints> networkProvider,
      Provider2<FeedTracker> feedTrackerProvider,
      Provider2<FilterSaveFilterDtoUseCase> filterRepositoryProvider,
      Provider2<ResultHandler> subscriptionRepositoryProvider,
      Provider2<FeedSearchAnalytics> analyticsProvider,
      Provider2<FilterSearchTracker> searchParamsProvider,
      Provider2<SubscriptionsUnreadCounterStorageProvider> searchFilterProvider,
      Provider2<DeepLinkOperations2> searchDataProvider, Provider2<HomeFeedApi> stateProvider,
      Provider2<FeedFilterParamsDelegate> searchQueryProvider,
      Provider2<BrisaLinDelegate> searchFilterListProvider,
      Provider2<BrisaLinNavigator> promoProvider,
      Provider2<FeedSearchSubscriptionButtonDelegate> paginationProvider,
      Provider2<AdActionsDelegate> adsDelegateProvider,
      Provider2<ModalBlock> bannerDelegateProvider, Provider2<PaymentPendingView> configProvider,
      Provider2<RendererBuilder> ratingDelegateProvider,
      Provider2<RateUsManagerDelegate> experimentsProvider,
      Provider2<ExperimentsDelegate> googleBannersProvider,
      Provider2<GoogleAdBannerDelegate> pageProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.feedQueryProvider = feedQueryProvider;
    this.feedPagingProvider = feedPagingProvider;
    this.feedRefreshProvider = feedRefreshProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.adsUseCaseProvider = adsUseCaseProvider;
    this.adMapperProvider = adMapperProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
    this.feedTrackerProvider = feedTrackerProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.searchFilterProvider = searchFilterProvider;
    this.searchDataProvider = searchDataProvider;
    this.stateProvider = stateProvider;
    this.searchQueryProvider = searchQueryProvider;
    this.searchFilterListProvider = searchFilterListProvider;
    this.promoProvider = promoProvider;
    this.paginationProvider = paginationProvider;
    this.adsDelegateProvider = adsDelegateProvider;
    this.bannerDelegateProvider = bannerDelegateProvider;
    this.configProvider = configProvider;
    this.ratingDelegateProvider = ratingDelegateProvider;
    this.experimentsProvider = experimentsProvider;
    this.googleBannersProvider = googleBannersProvider;
    this.pageProvider = pageProvider;
  }

  public static FeedSearchFeedDelegateFactory create(
      Provider2<SearchSuggestionLookupUseCase> searchUseCaseProvider,
      Provider2<ClearAllSubscriptionsUseCase> feedUseCaseProvider,
      Provider2<GetAllSearchSubscriptionsUseCase> feedQueryProvider,
      Provider2<DeleteSearchSubscriptionUseCase> feedPagingProvider,
      Provider2<ClearSearchHistoryUseCase> feedRefreshProvider,
      Provider2<FilterGetFilterUseCase> filterUseCaseProvider,
      Provider2<AdGetAdsUseCase> adsUseCaseProvider, Provider2<AdMapper> adMapperProvider,
      Provider2<Navigator2> userProvider, Provider2<ApiEndpoints> networkProvider,
      Provider2<FeedTracker> feedTrackerProvider,
      Provider2<FilterSaveFilterDtoUseCase> filterRepositoryProvider,
      Provider2<ResultHandler> subscriptionRepositoryProvider,
      Provider2<FeedSearchAnalytics> analyticsProvider,
      Provider2<FilterSearchTracker> searchParamsProvider,
      Provider2<SubscriptionsUnreadCounterStorageProvider> searchFilterProvider,
      Provider2<DeepLinkOperations2> searchDataProvider, Provider2<HomeFeedApi> stateProvider,
      Provider2<FeedFilterParamsDelegate> searchQueryProvider,
      Provider2<BrisaLinDelegate> searchFilterListProvider,
      Provider2<BrisaLinNavigator> promoProvider,
      Provider2<FeedSearchSubscriptionButtonDelegate> paginationProvider,
      Provider2<AdActionsDelegate> adsDelegateProvider,
      Provider2<ModalBlock> bannerDelegateProvider, Provider2<PaymentPendingView> configProvider,
      Provider2<RendererBuilder> ratingDelegateProvider,
      Provider2<RateUsManagerDelegate> experimentsProvider,
      Provider2<ExperimentsDelegate> googleBannersProvider,
      Provider2<GoogleAdBannerDelegate> pageProvider) {
    // create and the constructor are interchangeable. Neither checks for null providers, so a
    // missing one surfaces only at get().
    return new FeedSearchFeedDelegateFactory(searchUseCaseProvider, feedUseCaseProvider, feedQueryProvider, feedPagingProvider, feedRefreshProvider, filterUseCaseProvider, adsUseCaseProvider, adMapperProvider, userProvider, networkProvider, feedTrackerProvider, filterRepositoryProvider, subscriptionRepositoryProvider, analyticsProvider, searchParamsProvider, searchFilterProvider, searchDataProvider, stateProvider, searchQueryProvider, searchFilterListProvider, promoProvider, paginationProvider, adsDelegateProvider, bannerDelegateProvider, configProvider, ratingDelegateProvider, experimentsProvider, googleBannersProvider, pageProvider);
  }

  /**
   * Parameter order must match FeedSearchFeedDelegateImpl's constructor. All twenty-nine types are
   * distinct, so a reordered argument fails to compile instead of silently swapping dependencies.
   */
  public static FeedSearchFeedDelegateImpl newInstance(
      SearchSuggestionLookupUseCase searchUseCase, ClearAllSubscriptionsUseCase feedUseCase,
      GetAllSearchSubscriptionsUseCase feedQuery, DeleteSearchSubscriptionUseCase feedPaging,
      ClearSearchHistoryUseCase feedRefresh, FilterGetFilterUseCase filterUseCase,
      AdGetAdsUseCase adsUseCase, AdMapper adMapper, Navigator2 user, ApiEndpoints network,
      FeedTracker feedTracker, FilterSaveFilterDtoUseCase filterRepository,
      ResultHandler subscriptionRepository, FeedSearchAnalytics analytics,
      FilterSearchTracker searchParams, SubscriptionsUnreadCounterStorageProvider searchFilter,
      DeepLinkOperations2 searchData, HomeFeedApi state, FeedFilterParamsDelegate searchQuery,
      BrisaLinDelegate searchFilterList, BrisaLinNavigator promo,
      FeedSearchSubscriptionButtonDelegate pagination, AdActionsDelegate adsDelegate,
      ModalBlock bannerDelegate, PaymentPendingView config, RendererBuilder ratingDelegate,
      RateUsManagerDelegate experiments, ExperimentsDelegate googleBanners,
      GoogleAdBannerDelegate page) {
    // Arguments are passed straight through without null checks. A null argument reaches the
    // delegate unchanged.
    return new FeedSearchFeedDelegateImpl(searchUseCase, feedUseCase, feedQuery, feedPaging, feedRefresh, filterUseCase, adsUseCase, adMapper, user, network, feedTracker, filterRepository, subscriptionRepository, analytics, searchParams, searchFilter, searchData, state, searchQuery, searchFilterList, promo, pagination, adsDelegate, bannerDelegate, config, ratingDelegate, experiments, googleBanners, page);
  }

  @Override
  public FeedSearchFeedDelegateImpl get() {
    // Java evaluates these arguments left to right, so providers are asked in declaration order,
    // from the suggestion lookup use case to the banner delegate. If one throws, the ones after it
    // are not called and no delegate is built.
    return newInstance(searchUseCaseProvider.get(), feedUseCaseProvider.get(), feedQueryProvider.get(), feedPagingProvider.get(), feedRefreshProvider.get(), filterUseCaseProvider.get(), adsUseCaseProvider.get(), adMapperProvider.get(), userProvider.get(), networkProvider.get(), feedTrackerProvider.get(), filterRepositoryProvider.get(), subscriptionRepositoryProvider.get(), analyticsProvider.get(), searchParamsProvider.get(), searchFilterProvider.get(), searchDataProvider.get(), stateProvider.get(), searchQueryProvider.get(), searchFilterListProvider.get(), promoProvider.get(), paginationProvider.get(), adsDelegateProvider.get(), bannerDelegateProvider.get(), configProvider.get(), ratingDelegateProvider.get(), experimentsProvider.get(), googleBannersProvider.get(), pageProvider.get());
  }
}
