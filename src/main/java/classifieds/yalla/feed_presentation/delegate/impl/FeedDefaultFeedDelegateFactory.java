/*
 * Builds FeedDefaultFeedDelegateImpl from ten providers. They cover ad loading (AdGetAdsUseCase,
 * AdMapper, ApiEndpoints), ProfilePaymentFeaturesOperationProvider, deep links, filter saving, ad
 * actions, feed element navigation, scroll state and reload. The providers are kept as given and
 * read only inside get(), which resolves all ten and passes them in constructor order to
 * newInstance. Every get() produces a new delegate. The scroll-state and reload objects it
 * receives are shared with other delegates only if their bindings make them so.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import payment.ProfilePaymentFeaturesOperationProvider;

import linkparsing.DeepLinkOperations2;

import feed.FeedReloadDelegate;
import feed.FeedScrollStateDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedDefaultFeedDelegateFactory implements Factory<FeedDefaultFeedDelegateImpl> {
  /**
   * Supplies the AdGetAdsUseCase, the first constructor argument. FeedSearchFeedDelegateFactory
   * takes the same type, so one binding can serve both delegates.
   */
  private final Provider<AdGetAdsUseCase> useCaseProvider;

  private final Provider<AdMapper> adMapperProvider;

  /**
   * Supplies the ApiEndpoints, passed third.
   */
  private final Provider<ApiEndpoints> networkProvider;

  /**
   * Supplies the ProfilePaymentFeaturesOperationProvider, passed fourth.
   */
  private final Provider<ProfilePaymentFeaturesOperationProvider> feedTrackerProvider;

  /**
   * Supplies the DeepLinkOperations2, passed fifth.
   */
  private final Provider<DeepLinkOperations2> userProvider;

  /**
   * Supplies the FilterSaveFilterDtoUseCase, passed sixth.
   */
  private final Provider<FilterSaveFilterDtoUseCase> filterUseCaseProvider;

  /**
   * Supplies the AdActionsDelegate, passed seventh.
   */
  private final Provider<AdActionsDelegate> adsDelegateProvider;

  /**
   * Supplies the FeedElementNavigator, passed eighth.
   */
  private final Provider<FeedElementNavigator> promoDelegateProvider;

  /**
   * FeedStateHolder implements FeedScrollStateDelegate, and FeedStateHolderFactory creates a new one per
   * call. A provider built on that factory would give each delegate its own scroll state.
   */
  private final Provider<FeedScrollStateDelegate> bannerProvider;

  /**
   * Supplies the FeedReloadDelegate, passed last, after the scroll state.
   */
  private final Provider<FeedReloadDelegate> configProvider;

  public FeedDefaultFeedDelegateFactory(Provider<AdGetAdsUseCase> useCaseProvider,
      Provider<AdMapper> adMapperProvider, Provider<ApiEndpoints> networkProvider,
      Provider<ProfilePaymentFeaturesOperationProvider> feedTrackerProvider, Provider<DeepLinkOperations2> userProvider,
      Provider<FilterSaveFilterDtoUseCase> filterUseCaseProvider,
      Provider<AdActionsDelegate> adsDelegateProvider,
      Provider<FeedElementNavigator> promoDelegateProvider,
      Provider<FeedScrollStateDelegate> bannerProvider, Provider<FeedReloadDelegate> configProvider) {
    this.useCaseProvider = useCaseProvider;
    this.adMapperProvider = adMapperProvider;
    this.networkProvider = networkProvider;
    this.feedTrackerProvider = feedTrackerProvider;
    this.userProvider = userProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.adsDelegateProvider = adsDelegateProvider;
    this.promoDelegateProvider = promoDelegateProvider;
    this.bannerProvider = bannerProvider;
    this.configProvider = configProvider;
  }

  public static FeedDefaultFeedDelegateFactory create(Provider<AdGetAdsUseCase> useCaseProvider,
      Provider<AdMapper> adMapperProvider, Provider<ApiEndpoints> networkProvider,
      Provider<ProfilePaymentFeaturesOperationProvider> feedTrackerProvider, Provider<DeepLinkOperations2> userProvider,
      Provider<FilterSaveFilterDtoUseCase> filterUseCaseProvider,
      Provider<AdActionsDelegate> adsDelegateProvider,
      Provider<FeedElementNavigator> promoDelegateProvider,
      Provider<FeedScrollStateDelegate> bannerProvider, Provider<FeedReloadDelegate> configProvider) {
    return new FeedDefaultFeedDelegateFactory(useCaseProvider, adMapperProvider, networkProvider, feedTrackerProvider, userProvider, filterUseCaseProvider, adsDelegateProvider, promoDelegateProvider, bannerProvider, configProvider);
  }

  /**
   * Forwarding is by position. useCase through config must stay in this order to match the
   * FeedDefaultFeedDelegateImpl constructor, and adding a dependency means editing the factory
   * constructor, create, this method and get together.
   */
  public static FeedDefaultFeedDelegateImpl newInstance(AdGetAdsUseCase useCase, AdMapper adMapper,
      ApiEndpoints network, ProfilePaymentFeaturesOperationProvider feedTracker, DeepLinkOperations2 user,
      FilterSaveFilterDtoUseCase filterUseCase, AdActionsDelegate adsDelegate,
      FeedElementNavigator promoDelegate, FeedScrollStateDelegate banner, FeedReloadDelegate config) {
    return new FeedDefaultFeedDelegateImpl(useCase, adMapper, network, feedTracker, user, filterUseCase, adsDelegate, promoDelegate, banner, config);
  }

  @Override
  public FeedDefaultFeedDelegateImpl get() {
    // Each provider is called once per get(), left to right. An exception from any of them stops
    // construction.
    return newInstance(useCaseProvider.get(), adMapperProvider.get(), networkProvider.get(), feedTrackerProvider.get(), userProvider.get(), filterUseCaseProvider.get(), adsDelegateProvider.get(), promoDelegateProvider.get(), bannerProvider.get(), configProvider.get());
  }
}
