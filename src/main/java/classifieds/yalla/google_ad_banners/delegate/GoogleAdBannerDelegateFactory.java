/*
 * Dagger factory that builds a GoogleAdAdBannerDelegateImpl from four injected providers: a
 * country lookup, locale storage, a loading-issue tracker and banner analytics. An instance is
 * made through create or the constructor, and each get call asks all four providers for a value
 * and passes the results to newInstance.
 */
package classifieds.yalla.google_ad_banners.delegate;

import lookup.CountryLookup;
import app.banner.BannerAnalytics;
import classifieds.yalla.domain.use_case.GoogleAdsLoadingIssueTracker;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleAdBannerDelegateFactory implements Factory {
  private final Provider configProvider;

  private final Provider storageProvider;

  private final Provider useCaseProvider;

  private final Provider analyticsProvider;

  public GoogleAdBannerDelegateFactory(Provider configProvider, Provider storageProvider,
      Provider useCaseProvider, Provider analyticsProvider) {
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.useCaseProvider = useCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static GoogleAdBannerDelegateFactory create(Provider configProvider,
      Provider storageProvider, Provider useCaseProvider, Provider analyticsProvider) {
    return new GoogleAdBannerDelegateFactory(configProvider, storageProvider, useCaseProvider, analyticsProvider);
  }

  /**
   * Builds the delegate straight from already-resolved dependencies, so callers can use it without
   * any Provider.
   */
  public static GoogleAdAdBannerDelegateImpl newInstance(CountryLookup config, LocaleStorage storage,
      GoogleAdsLoadingIssueTracker useCase, BannerAnalytics googleBannerDoubleClickAnalytics) {
    return new GoogleAdAdBannerDelegateImpl(config, storage, useCase, googleBannerDoubleClickAnalytics);
  }

  @Override
  public GoogleAdAdBannerDelegateImpl get() {
    // Each call returns a new delegate, and the arguments follow the constructor order. A provider
    // that yields another type makes its cast throw ClassCastException.
    return newInstance((CountryLookup) configProvider.get(), (LocaleStorage) storageProvider.get(), (GoogleAdsLoadingIssueTracker) useCaseProvider.get(), (BannerAnalytics) analyticsProvider.get());
  }
}
