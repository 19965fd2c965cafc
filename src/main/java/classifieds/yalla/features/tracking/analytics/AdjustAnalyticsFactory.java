package classifieds.yalla.features.tracking.analytics;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import qb.c_2;
import qb.f_2;

/**
 * Builds AdjustAnalytics from country, locale and user storage. Unlike the other analytics
 * factories here, it takes no dispatchers.
 */
public final class AdjustAnalyticsFactory implements c_2<AdjustAnalytics> {
  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<LocaleStorage> localeStorageProvider;

  private final f_2<UserStorage> userStorageProvider;

  public AdjustAnalyticsFactory(f_2<CountryManager> countryManagerProvider,
      f_2<LocaleStorage> localeStorageProvider, f_2<UserStorage> userStorageProvider) {
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.userStorageProvider = userStorageProvider;
  }

  /**
   * Returns a new AdjustAnalytics on each call. Factories that request it through a provider get
   * whatever that provider returns.
   */
  @Override
  public AdjustAnalytics get() {
    return newInstance(countryManagerProvider.get(), localeStorageProvider.get(), userStorageProvider.get());
  }

  public static AdjustAnalyticsFactory create(f_2<CountryManager> countryManagerProvider,
      f_2<LocaleStorage> localeStorageProvider, f_2<UserStorage> userStorageProvider) {
    return new AdjustAnalyticsFactory(countryManagerProvider, localeStorageProvider, userStorageProvider);
  }

  public static AdjustAnalytics newInstance(CountryManager countryManager,
      LocaleStorage localeStorage, UserStorage userStorage) {
    return new AdjustAnalytics(countryManager, localeStorage, userStorage);
  }
}
