/*
 * Assembles FeedSearchFeedDelegateImpl from 29 providers. They cover search suggestion,
 * subscription and history use cases, reading and saving filters, loading and mapping ads,
 * routing, deep links, user storage, analytics and trackers. They also include the feed item
 * delegates for filter params, feed elements, the subscription button, CSAT, reload, scroll state,
 * rate-us, experiments and Google ad banners. The providers are stored unchanged and read only in
 * get(), which resolves all 29 and passes them in constructor order to newInstance. Each get()
 * returns a new delegate. Whether the nested delegates are shared depends entirely on how their
 * providers are bound.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import app.location2.UserStorage2;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate;
import classifieds.yalla.features.ad.AdMapper;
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
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.rating.delegate.RateUsManagerDelegate;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import payment.ProfilePaymentFeaturesOperationProvider;
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage;

import linkparsing.DeepLinkOperations2;

import feed.items.FeedFilterParamsDelegate;
import feed.items.FeedSearchSubscriptionButtonDelegate;
import delegates.CsatDelegate;
import feed.FeedReloadDelegate;
import feed.FeedScrollStateDelegate;

import app.factories.FilterSearchTracker;

import app.navigation.MultiModuleRouter;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedSearchFeedDelegateFactory implements Factory<FeedSearchFeedDelegateImpl> {
  /**
   * Supplies the SearchSuggestionLookupUseCase, the first constructor argument.
   */
  private final Provider<SearchSuggestionLookupUseCase> searchUseCaseProvider;

  /**
   * Supplies the ClearAllSubscriptionsUseCase, passed second.
   */
  private final Provider<ClearAllSubscriptionsUseCase> feedUseCaseProvider;

  /**
   * Supplies the GetAllSearchSubscriptionsUseCase, passed third.
   * FeedSearchSubscriptionsDelegateFactory takes the same type.
   */
  private final Provider<GetAllSearchSubscriptionsUseCase> feedQueryProvider;

  /**
   * Supplies the DeleteSearchSubscriptionUseCase, passed fourth. This is the singular type,
   * separate from the DeleteSearchSubscriptionsUseCase that the two subscription factories take.
   */
  private final Provider<DeleteSearchSubscriptionUseCase> feedPagingProvider;

  /**
   * Supplies the ClearSearchHistoryUseCase, passed fifth.
   */
  private final Provider<ClearSearchHistoryUseCase> feedRefreshProvider;

  /**
   * Supplies the FilterGetFilterUseCase, passed sixth. filterRepositoryProvider supplies the
   * separate FilterSaveFilterDtoUseCase.
   */
  private final Provider<FilterGetFilterUseCase> filterUseCaseProvider;

  /**
   * Supplies the AdGetAdsUseCase, passed seventh. This is the same type the default feed factory
   * takes, so both delegates can draw from one binding.
   */
  private final Provider<AdGetAdsUseCase> adsUseCaseProvider;

  /**
   * Supplies the AdMapper, passed eighth.
   */
  private final Provider<AdMapper> adMapperProvider;

  /**
   * Supplies the MultiModuleRouter, passed ninth.
   */
  private final Provider<MultiModuleRouter> userProvider;

  /**
   * Supplies the ApiEndpoints, passed tenth.
   */
  private final Provider<ApiEndpoints> networkProvider;

  /**
   * Supplies the ProfilePaymentFeaturesOperationProvider, passed eleventh.
   */
  private final Provider<ProfilePaymentFeaturesOperationProvider> feedTrackerProvider;

  /**
   * Supplies the FilterSaveFilterDtoUseCase, passed twelfth.
   */
  private final Provider<FilterSaveFilterDtoUseCase> filterRepositoryProvider;

  /**
   * Supplies the ResultHandler, passed thirteenth.
   */
  private final Provider<ResultHandler> subscriptionRepositoryProvider;

  /**
   * Supplies the FeedSearchAnalytics, passed fourteenth. FeedSearchAnalyticsFactory builds objects
   * of this type from a CompositeAnalytics and an AdjustAnalytics.
   */
  private final Provider<FeedSearchAnalytics> analyticsProvider;

  /**
   * Supplies the FilterSearchTracker, passed fifteenth.
   */
  private final Provider<FilterSearchTracker> searchParamsProvider;

  /**
   * Supplies the SubscriptionsUnreadCounterStorage, passed sixteenth. This is the same type
   * FeedSearchSubscriptionsDelegateFactory takes.
   */
  private final Provider<SubscriptionsUnreadCounterStorage> searchFilterProvider;

  /**
   * Supplies the DeepLinkOperations2, passed seventeenth.
   */
  private final Provider<DeepLinkOperations2> searchDataProvider;

  /**
   * Supplies the UserStorage2, passed eighteenth.
   */
  private final Provider<UserStorage2> stateProvider;

  /**
   * Supplies the FeedFilterParamsDelegate, passed nineteenth.
   */
  private final Provider<FeedFilterParamsDelegate> searchQueryProvider;

  /**
   * Supplies the FeedElementDelegate, passed twentieth. The FeedElementNavigator from
   * promoProvider is a separate type passed right after it.
   */
  private final Provider<FeedElementDelegate> searchFilterListProvider;

  /**
   * Supplies the FeedElementNavigator, passed twenty-first.
   */
  private final Provider<FeedElementNavigator> promoProvider;

  /**
   * Supplies the FeedSearchSubscriptionButtonDelegate, passed twenty-second.
   */
  private final Provider<FeedSearchSubscriptionButtonDelegate> paginationProvider;

  /**
   * Supplies the AdActionsDelegate, passed twenty-third.
   */
  private final Provider<AdActionsDelegate> adsDelegateProvider;

  /**
   * Supplies the CsatDelegate, passed twenty-fourth.
   */
  private final Provider<CsatDelegate> bannerDelegateProvider;

  /**
   * Supplies the FeedReloadDelegate, passed twenty-fifth.
   */
  private final Provider<FeedReloadDelegate> configProvider;

  /**
   * FeedStateHolder implements FeedScrollStateDelegate, and FeedStateHolderFactory returns a new holder
   * per call. If that factory backs this provider, each delegate gets its own scroll state unless
   * the binding is scoped.
   */
  private final Provider<FeedScrollStateDelegate> ratingDelegateProvider;

  /**
   * Supplies the RateUsManagerDelegate, passed twenty-seventh.
   */
  private final Provider<RateUsManagerDelegate> experimentsProvider;

  /**
   * Supplies the ExperimentsDelegate, passed twenty-eighth.
   */
  private final Provider<ExperimentsDelegate> googleBannersProvider;

  /**
   * Supplies the GoogleAdBannerDelegate, the twenty-ninth and last argument.
   */
  private final Provider<GoogleAdBannerDelegate> pageProvider;

  public FeedSearchFeedDelegateFactory(Provider<SearchSuggestionLookupUseCase> searchUseCaseProvider,
      Provider<ClearAllSubscriptionsUseCase> feedUseCaseProvider,
      Provider<GetAllSearchSubscriptionsUseCase> feedQueryProvider,
      Provider<DeleteSearchSubscriptionUseCase> feedPagingProvider,
      Provider<ClearSearchHistoryUseCase> feedRefreshProvider,
      Provider<FilterGetFilterUseCase> filterUseCaseProvider,
      Provider<AdGetAdsUseCase> adsUseCaseProvider, Provider<AdMapper> adMapperProvider,
      Provider<MultiModuleRouter> userProvider, Provider<ApiEndpoints> networkProvider,
      Provider<ProfilePaymentFeaturesOperationProvider> feedTrackerProvider,
      Provider<FilterSaveFilterDtoUseCase> filterRepositoryProvider,
      Provider<ResultHandler> subscriptionRepositoryProvider,
      Provider<FeedSearchAnalytics> analyticsProvider,
      Provider<FilterSearchTracker> searchParamsProvider,
      Provider<SubscriptionsUnreadCounterStorage> searchFilterProvider,
      Provider<DeepLinkOperations2> searchDataProvider, Provider<UserStorage2> stateProvider,
      Provider<FeedFilterParamsDelegate> searchQueryProvider,
      Provider<FeedElementDelegate> searchFilterListProvider,
      Provider<FeedElementNavigator> promoProvider,
      Provider<FeedSearchSubscriptionButtonDelegate> paginationProvider,
      Provider<AdActionsDelegate> adsDelegateProvider,
      Provider<CsatDelegate> bannerDelegateProvider, Provider<FeedReloadDelegate> configProvider,
      Provider<FeedScrollStateDelegate> ratingDelegateProvider,
      Provider<RateUsManagerDelegate> experimentsProvider,
      Provider<ExperimentsDelegate> googleBannersProvider,
      Provider<GoogleAdBannerDelegate> pageProvider) {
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

  /**
   * Does the same as the constructor, exposed as a static entry point that takes the same 29
   * providers in the same order.
   */
  public static FeedSearchFeedDelegateFactory create(
      Provider<SearchSuggestionLookupUseCase> searchUseCaseProvider,
      Provider<ClearAllSubscriptionsUseCase> feedUseCaseProvider,
      Provider<GetAllSearchSubscriptionsUseCase> feedQueryProvider,
      Provider<DeleteSearchSubscriptionUseCase> feedPagingProvider,
      Provider<ClearSearchHistoryUseCase> feedRefreshProvider,
      Provider<FilterGetFilterUseCase> filterUseCaseProvider,
      Provider<AdGetAdsUseCase> adsUseCaseProvider, Provider<AdMapper> adMapperProvider,
      Provider<MultiModuleRouter> userProvider, Provider<ApiEndpoints> networkProvider,
      Provider<ProfilePaymentFeaturesOperationProvider> feedTrackerProvider,
      Provider<FilterSaveFilterDtoUseCase> filterRepositoryProvider,
      Provider<ResultHandler> subscriptionRepositoryProvider,
      Provider<FeedSearchAnalytics> analyticsProvider,
      Provider<FilterSearchTracker> searchParamsProvider,
      Provider<SubscriptionsUnreadCounterStorage> searchFilterProvider,
      Provider<DeepLinkOperations2> searchDataProvider, Provider<UserStorage2> stateProvider,
      Provider<FeedFilterParamsDelegate> searchQueryProvider,
      Provider<FeedElementDelegate> searchFilterListProvider,
      Provider<FeedElementNavigator> promoProvider,
      Provider<FeedSearchSubscriptionButtonDelegate> paginationProvider,
      Provider<AdActionsDelegate> adsDelegateProvider,
      Provider<CsatDelegate> bannerDelegateProvider, Provider<FeedReloadDelegate> configProvider,
      Provider<FeedScrollStateDelegate> ratingDelegateProvider,
      Provider<RateUsManagerDelegate> experimentsProvider,
      Provider<ExperimentsDelegate> googleBannersProvider,
      Provider<GoogleAdBannerDelegate> pageProvider) {
    return new FeedSearchFeedDelegateFactory(searchUseCaseProvider, feedUseCaseProvider, feedQueryProvider, feedPagingProvider, feedRefreshProvider, filterUseCaseProvider, adsUseCaseProvider, adMapperProvider, userProvider, networkProvider, feedTrackerProvider, filterRepositoryProvider, subscriptionRepositoryProvider, analyticsProvider, searchParamsProvider, searchFilterProvider, searchDataProvider, stateProvider, searchQueryProvider, searchFilterListProvider, promoProvider, paginationProvider, adsDelegateProvider, bannerDelegateProvider, configProvider, ratingDelegateProvider, experimentsProvider, googleBannersProvider, pageProvider);
  }

  /**
   * Takes the 29 values in the exact order of the FeedSearchFeedDelegateImpl constructor and
   * forwards them unchanged. Adding or moving a dependency means editing the factory constructor,
   * create, this method and get together, keeping the same order in each.
   */
  public static FeedSearchFeedDelegateImpl newInstance(
      SearchSuggestionLookupUseCase searchUseCase, ClearAllSubscriptionsUseCase feedUseCase,
      GetAllSearchSubscriptionsUseCase feedQuery, DeleteSearchSubscriptionUseCase feedPaging,
      ClearSearchHistoryUseCase feedRefresh, FilterGetFilterUseCase filterUseCase,
      AdGetAdsUseCase adsUseCase, AdMapper adMapper, MultiModuleRouter user, ApiEndpoints network,
      ProfilePaymentFeaturesOperationProvider feedTracker, FilterSaveFilterDtoUseCase filterRepository,
      ResultHandler subscriptionRepository, FeedSearchAnalytics analytics,
      FilterSearchTracker searchParams, SubscriptionsUnreadCounterStorage searchFilter,
      DeepLinkOperations2 searchData, UserStorage2 state, FeedFilterParamsDelegate searchQuery,
      FeedElementDelegate searchFilterList, FeedElementNavigator promo,
      FeedSearchSubscriptionButtonDelegate pagination, AdActionsDelegate adsDelegate,
      CsatDelegate bannerDelegate, FeedReloadDelegate config, FeedScrollStateDelegate ratingDelegate,
      RateUsManagerDelegate experiments, ExperimentsDelegate googleBanners,
      GoogleAdBannerDelegate page) {
    return new FeedSearchFeedDelegateImpl(searchUseCase, feedUseCase, feedQuery, feedPaging, feedRefresh, filterUseCase, adsUseCase, adMapper, user, network, feedTracker, filterRepository, subscriptionRepository, analytics, searchParams, searchFilter, searchData, state, searchQuery, searchFilterList, promo, pagination, adsDelegate, bannerDelegate, config, ratingDelegate, experiments, googleBanners, page);
  }

  @Override
  public FeedSearchFeedDelegateImpl get() {
    // Resolves the 29 providers left to right, each once, on every call. If a nested delegate's
    // provider builds fresh objects, each FeedSearchFeedDelegateImpl gets its own copy of that
    // delegate.
    return newInstance(searchUseCaseProvider.get(), feedUseCaseProvider.get(), feedQueryProvider.get(), feedPagingProvider.get(), feedRefreshProvider.get(), filterUseCaseProvider.get(), adsUseCaseProvider.get(), adMapperProvider.get(), userProvider.get(), networkProvider.get(), feedTrackerProvider.get(), filterRepositoryProvider.get(), subscriptionRepositoryProvider.get(), analyticsProvider.get(), searchParamsProvider.get(), searchFilterProvider.get(), searchDataProvider.get(), stateProvider.get(), searchQueryProvider.get(), searchFilterListProvider.get(), promoProvider.get(), paginationProvider.get(), adsDelegateProvider.get(), bannerDelegateProvider.get(), configProvider.get(), ratingDelegateProvider.get(), experimentsProvider.get(), googleBannersProvider.get(), pageProvider.get());
  }
}
