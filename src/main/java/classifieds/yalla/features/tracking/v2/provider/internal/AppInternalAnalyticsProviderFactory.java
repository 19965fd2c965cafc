/*
 * Assembles AppInternalAnalyticsProvider from six injected dependencies: internal analytics
 * operations, an experiments resolver, user storage, a country manager, campaign tracking
 * operations and an app coroutine scope. The factory keeps one provider per dependency, and create
 * is the way to wire them in. get resolves all six, casts them in constructor order and hands them
 * to the static newInstance, which runs the constructor. Every slot is a raw Provider, so the
 * argument order of create must follow the constructor's; two swapped providers of different types
 * only show up as a ClassCastException when get runs.
 */
package classifieds.yalla.features.tracking.v2.provider.internal;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.scope.AppCoroutineScope;

public final class AppInternalAnalyticsProviderFactory implements Factory {
  private final Provider internalOperationsProvider;

  /**
   * Despite its name, get casts this provider's value to ExperimentsResolver, which fills the
   * second constructor slot.
   */
  private final Provider analyticsSettingsProvider;

  private final Provider userStorageProvider;

  private final Provider countryManagerProvider;

  private final Provider campaignOperationsProvider;

  /**
   * Its value is cast to AppCoroutineScope, not to a settings type, and it fills the last
   * constructor slot.
   */
  private final Provider trackingSettingsProvider;

  public AppInternalAnalyticsProviderFactory(
      Provider internalOperationsProvider,
      Provider analyticsSettingsProvider,
      Provider userStorageProvider,
      Provider countryManagerProvider,
      Provider campaignOperationsProvider,
      Provider trackingSettingsProvider) {
    this.internalOperationsProvider = internalOperationsProvider;
    this.analyticsSettingsProvider = analyticsSettingsProvider;
    this.userStorageProvider = userStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.campaignOperationsProvider = campaignOperationsProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
  }

  @Override
  public AppInternalAnalyticsProvider get() {
    // The providers are queried in declaration order on every call, and the factory caches
    // nothing. Whether the same instance comes back each time depends on each provider's own
    // scoping.
    return newInstance((AnalyticsInternalOperations) internalOperationsProvider.get(),
        (ExperimentsResolver) analyticsSettingsProvider.get(),
        (UserStorage) userStorageProvider.get(), (CountryManager) countryManagerProvider.get(),
        (CampaignTrackingOperations) campaignOperationsProvider.get(),
        (AppCoroutineScope) trackingSettingsProvider.get());
  }

  public static AppInternalAnalyticsProviderFactory create(
      Provider internalOperationsProvider,
      Provider analyticsSettingsProvider,
      Provider userStorageProvider,
      Provider countryManagerProvider,
      Provider campaignOperationsProvider,
      Provider trackingSettingsProvider) {
    return new AppInternalAnalyticsProviderFactory(internalOperationsProvider, analyticsSettingsProvider, userStorageProvider, countryManagerProvider, campaignOperationsProvider, trackingSettingsProvider);
  }

  public static AppInternalAnalyticsProvider newInstance(
      AnalyticsInternalOperations internalOperations, ExperimentsResolver analyticsSettings,
      UserStorage userStorage, CountryManager countryManager,
      CampaignTrackingOperations campaignOperations, AppCoroutineScope trackingSettings) {
    return new AppInternalAnalyticsProvider(internalOperations, analyticsSettings, userStorage, countryManager, campaignOperations, trackingSettings);
  }
}
