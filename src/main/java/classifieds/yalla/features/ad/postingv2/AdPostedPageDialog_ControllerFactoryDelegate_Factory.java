/*
 * Supplies AdPostedPageDialog_ControllerFactoryDelegate instances to Dagger. It stores four
 * providers and passes them to the delegate unresolved, so nothing is requested until the delegate
 * builds a dialog. One create overload wraps plain javax.inject providers and the other takes
 * dagger.internal.Provider values as they are; newInstance builds the delegate directly.
 */
package classifieds.yalla.features.ad.postingv2;

import results.ResultHandler;

import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdPostedPageDialog_ControllerFactoryDelegate_Factory implements Factory<AdPostedPageDialog_ControllerFactoryDelegate> {
  /**
   * The four provider fields are kept in the same order as the delegate constructor's parameters,
   * and get passes them on in that order.
   */
  private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;

  private final dagger.internal.Provider<CommonAnalytics> commonAnalyticsProvider;

  private final dagger.internal.Provider<AdAnalytics> adAnalyticsProvider;

  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  public AdPostedPageDialog_ControllerFactoryDelegate_Factory(
      dagger.internal.Provider<ResultHandler> resultHandlerProvider,
      dagger.internal.Provider<CommonAnalytics> commonAnalyticsProvider, dagger.internal.Provider<AdAnalytics> adAnalyticsProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider) {
    this.resultHandlerProvider = resultHandlerProvider;
    this.commonAnalyticsProvider = commonAnalyticsProvider;
    this.adAnalyticsProvider = adAnalyticsProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public AdPostedPageDialog_ControllerFactoryDelegate get() {
    // Each call builds a new delegate, and the providers are passed on rather than resolved.
    return newInstance(resultHandlerProvider, commonAnalyticsProvider, adAnalyticsProvider, resStorageProvider);
  }

  public static AdPostedPageDialog_ControllerFactoryDelegate_Factory create(
      Provider<ResultHandler> resultHandler, Provider<CommonAnalytics> commonAnalytics,
      Provider<AdAnalytics> adAnalytics, Provider<LocalizedResources> resStorage) {
    // Each plain provider is wrapped separately with Providers.asDaggerProvider, in the same order
    // as the parameters.
    return new AdPostedPageDialog_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(resultHandler), Providers.asDaggerProvider(commonAnalytics), Providers.asDaggerProvider(adAnalytics), Providers.asDaggerProvider(resStorage));
  }

  /**
   * This overload takes dagger.internal.Provider values that are already wrapped and stores them directly.
   */
  public static AdPostedPageDialog_ControllerFactoryDelegate_Factory create(
      dagger.internal.Provider<ResultHandler> resultHandlerProvider,
      dagger.internal.Provider<CommonAnalytics> commonAnalyticsProvider, dagger.internal.Provider<AdAnalytics> adAnalyticsProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider) {
    return new AdPostedPageDialog_ControllerFactoryDelegate_Factory(resultHandlerProvider, commonAnalyticsProvider, adAnalyticsProvider, resStorageProvider);
  }

  /**
   * Accepts providers rather than values because the delegate resolves them only when it creates a
   * dialog.
   */
  public static AdPostedPageDialog_ControllerFactoryDelegate newInstance(
      Provider<ResultHandler> resultHandler, Provider<CommonAnalytics> commonAnalytics,
      Provider<AdAnalytics> adAnalytics, Provider<LocalizedResources> resStorage) {
    return new AdPostedPageDialog_ControllerFactoryDelegate(resultHandler, commonAnalytics, adAnalytics, resStorage);
  }
}
