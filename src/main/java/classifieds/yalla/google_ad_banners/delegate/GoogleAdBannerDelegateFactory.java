package classifieds.yalla.google_ad_banners.delegate;

import country.CountryLookup;
import app.banner.BannerAnalytics;
import classifieds.yalla.domain.use_case.GoogleAdsLoadingIssueTracker;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import di.Factory;
import di.Provider2;

/**
 * Builds GoogleAdAdBannerDelegateImpl from four providers. Every get() constructs a new delegate,
 * so any state shared between banners has to live in the injected dependencies.
 */
public final class GoogleAdBannerDelegateFactory implements Factory {
  private final Provider2 configProvider;

  private final Provider2 storageProvider;

  private final Provider2 useCaseProvider;

  private final Provider2 analyticsProvider;

  public GoogleAdBannerDelegateFactory(Provider2 configProvider, Provider2 storageProvider,
      Provider2 useCaseProvider, Provider2 analyticsProvider) {
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.useCaseProvider = useCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static GoogleAdBannerDelegateFactory create(Provider2 configProvider,
      Provider2 storageProvider, Provider2 useCaseProvider, Provider2 analyticsProvider) {
    return new GoogleAdBannerDelegateFactory(configProvider, storageProvider, useCaseProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a delegate without going through the
   * providers.
   */
  public static GoogleAdAdBannerDelegateImpl newInstance(CountryLookup config, LocaleStorage storage,
      GoogleAdsLoadingIssueTracker useCase, BannerAnalytics googleBannerDoubleClickAnalytics) {
    return new GoogleAdAdBannerDelegateImpl(config, storage, useCase, googleBannerDoubleClickAnalytics);
  }

  @Override
  public GoogleAdAdBannerDelegateImpl get() {
    // All four providers are read on every call. A wrong provided type throws ClassCastException
    // here, and the argument order must match the constructor.
    return newInstance((CountryLookup) configProvider.get(), (LocaleStorage) storageProvider.get(), (GoogleAdsLoadingIssueTracker) useCaseProvider.get(), (BannerAnalytics) analyticsProvider.get());
  }
}
