/*
 * Dagger-style factory that builds UserManager from four Providers: a Context, a notification
 * manager, a preference manager and a country manager. The providers are kept unresolved until
 * get(). Each get() call resolves them in constructor order and returns a new instance.
 */
package classifieds.yalla.model.users;

import dagger.internal.Factory;

import android.content.Context;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.notification.AppNotificationManager;
import classifieds.yalla.shared.preferences.AppPreferenceManager;

import javax.inject.Provider;

/**
 * The factory stores no UserManager, so any sharing of one instance must come from whatever wraps
 * this factory.
 */
public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<Context> contextProvider;
  private final Provider<AppNotificationManager> appNotificationManagerProvider;
  private final Provider<AppPreferenceManager> appPreferenceManagerProvider;
  private final Provider<CountryManager> countryManagerProvider;

  /**
   * The null checks run only with assertions enabled; otherwise a null provider surfaces as a
   * NullPointerException on the first get().
   */
  public UserManager_Factory(
      Provider<Context> contextProvider,
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<AppPreferenceManager> appPreferenceManagerProvider,
      Provider<CountryManager> countryManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appNotificationManagerProvider != null;
    this.appNotificationManagerProvider = appNotificationManagerProvider;
    assert appPreferenceManagerProvider != null;
    this.appPreferenceManagerProvider = appPreferenceManagerProvider;
    assert countryManagerProvider != null;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public UserManager get() {
    return new UserManager(
        contextProvider.get(),
        appNotificationManagerProvider.get(),
        appPreferenceManagerProvider.get(),
        countryManagerProvider.get());
  }

  public static Factory<UserManager> create(
      Provider<Context> contextProvider,
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<AppPreferenceManager> appPreferenceManagerProvider,
      Provider<CountryManager> countryManagerProvider) {
    // Static equivalent of the constructor, returned as Factory.
    return new UserManager_Factory(
        contextProvider,
        appNotificationManagerProvider,
        appPreferenceManagerProvider,
        countryManagerProvider);
  }
}
