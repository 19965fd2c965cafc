/*
 * Provides AdjustAnalytics, which the ad, chat-and-contact, payments and posting analytics
 * factories here all take as a dependency. It holds providers for CountryManager, LocaleStorage
 * and UserStorage and resolves them in that order on each get(). It then passes them to
 * newInstance, which calls the constructor.
 */
package classifieds.yalla.features.tracking.analytics;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdjustAnalyticsFactory implements Factory<AdjustAnalytics> {
  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<LocaleStorage> localeStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Performs no argument checks, and the providers are only dereferenced when get() runs.
   */
  public AdjustAnalyticsFactory(Provider<CountryManager> countryManagerProvider,
      Provider<LocaleStorage> localeStorageProvider, Provider<UserStorage> userStorageProvider) {
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public AdjustAnalytics get() {
    // Builds a fresh AdjustAnalytics on each call, and whether its three dependencies are shared
    // depends on what the providers return.
    return newInstance(countryManagerProvider.get(), localeStorageProvider.get(), userStorageProvider.get());
  }

  public static AdjustAnalyticsFactory create(Provider<CountryManager> countryManagerProvider,
      Provider<LocaleStorage> localeStorageProvider, Provider<UserStorage> userStorageProvider) {
    return new AdjustAnalyticsFactory(countryManagerProvider, localeStorageProvider, userStorageProvider);
  }

  public static AdjustAnalytics newInstance(CountryManager countryManager,
      LocaleStorage localeStorage, UserStorage userStorage) {
    return new AdjustAnalytics(countryManager, localeStorage, userStorage);
  }
}
