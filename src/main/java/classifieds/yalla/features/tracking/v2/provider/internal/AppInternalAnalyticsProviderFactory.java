package classifieds.yalla.features.tracking.v2.provider.internal;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations;

import experiments.ExperimentsResolver;

import qb.c_2;
import qb.f_2;

import app.scope.AppCoroutineScope;

/**
 * Supplies AppInternalAnalyticsProvider and resolves all six providers afresh on every get(). No
 * instance is kept between calls.
 */
public final class AppInternalAnalyticsProviderFactory implements c_2 {
  private final f_2 internalOperationsProvider;

  private final f_2 analyticsSettingsProvider;

  private final f_2 userStorageProvider;

  private final f_2 countryManagerProvider;

  private final f_2 campaignOperationsProvider;

  private final f_2 trackingSettingsProvider;

  public AppInternalAnalyticsProviderFactory(
      f_2 internalOperationsProvider,
      f_2 analyticsSettingsProvider,
      f_2 userStorageProvider,
      f_2 countryManagerProvider,
      f_2 campaignOperationsProvider,
      f_2 trackingSettingsProvider) {
    this.internalOperationsProvider = internalOperationsProvider;
    this.analyticsSettingsProvider = analyticsSettingsProvider;
    this.userStorageProvider = userStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.campaignOperationsProvider = campaignOperationsProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
  }

  @Override
  public AppInternalAnalyticsProvider get() {
    // The casts follow the constructor's parameter order, so providers must be handed to create in
    // that same order. Because every field has the same provider type, a provider bound to the
    // wrong slot still compiles; it only shows up here, where the cast throws ClassCastException.
    return newInstance((AnalyticsInternalOperations) internalOperationsProvider.get(),
        (ExperimentsResolver) analyticsSettingsProvider.get(),
        (UserStorage) userStorageProvider.get(), (CountryManager) countryManagerProvider.get(),
        (CampaignTrackingOperations) campaignOperationsProvider.get(),
        (AppCoroutineScope) trackingSettingsProvider.get());
  }

  public static AppInternalAnalyticsProviderFactory create(
      f_2 internalOperationsProvider,
      f_2 analyticsSettingsProvider,
      f_2 userStorageProvider,
      f_2 countryManagerProvider,
      f_2 campaignOperationsProvider,
      f_2 trackingSettingsProvider) {
    return new AppInternalAnalyticsProviderFactory(internalOperationsProvider, analyticsSettingsProvider, userStorageProvider, countryManagerProvider, campaignOperationsProvider, trackingSettingsProvider);
  }

  /**
   * Skips the providers entirely, so callers pass dependencies that are already resolved.
   */
  public static AppInternalAnalyticsProvider newInstance(
      AnalyticsInternalOperations internalOperations, ExperimentsResolver analyticsSettings,
      UserStorage userStorage, CountryManager countryManager,
      CampaignTrackingOperations campaignOperations, AppCoroutineScope trackingSettings) {
    return new AppInternalAnalyticsProvider(internalOperations, analyticsSettings, userStorage, countryManager, campaignOperations, trackingSettings);
  }
}
