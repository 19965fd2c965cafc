/*
 * Creates InitializeCrashlyticsUseCase from the FirebaseCrashlytics client, UserStorage,
 * CountryManager, LocaleStorage and a StoreVersionUseCase. It keeps five providers, and get()
 * resolves them in that order. newInstance passes the values to the use case constructor. It draws
 * on the same user, country and locale types as AdjustAnalyticsFactory, but in a different order.
 */
package classifieds.yalla.features.tracking.domain.crashlytics;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InitializeCrashlyticsUseCaseFactory implements Factory<InitializeCrashlyticsUseCase> {
  /**
   * Takes the FirebaseCrashlytics client from the Firebase SDK exactly as the provider supplies
   * it, and this factory does not obtain the instance itself.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<LocaleStorage> localeStorageProvider;

  /**
   * Holds a StoreVersionUseCase, which is passed to the constructor as crashlyticsHelper.
   */
  private final Provider<StoreVersionUseCase> crashlyticsHelperProvider;

  public InitializeCrashlyticsUseCaseFactory(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<UserStorage> userStorageProvider, Provider<CountryManager> countryManagerProvider,
      Provider<LocaleStorage> localeStorageProvider,
      Provider<StoreVersionUseCase> crashlyticsHelperProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userStorageProvider = userStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.crashlyticsHelperProvider = crashlyticsHelperProvider;
  }

  @Override
  public InitializeCrashlyticsUseCase get() {
    // Providers run left to right, so if the Crashlytics provider throws, none of the storage
    // providers are reached.
    return newInstance(crashlyticsProvider.get(), userStorageProvider.get(), countryManagerProvider.get(), localeStorageProvider.get(), crashlyticsHelperProvider.get());
  }

  public static InitializeCrashlyticsUseCaseFactory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<LocaleStorage> localeStorageProvider,
      Provider<StoreVersionUseCase> crashlyticsHelperProvider) {
    return new InitializeCrashlyticsUseCaseFactory(crashlyticsProvider, userStorageProvider, countryManagerProvider, localeStorageProvider, crashlyticsHelperProvider);
  }

  /**
   * The parameter order is crashlytics, user, country, locale, whereas AdjustAnalyticsFactory
   * takes country, locale, user, so the two argument lists are not interchangeable.
   */
  public static InitializeCrashlyticsUseCase newInstance(FirebaseCrashlytics crashlytics,
      UserStorage userStorage, CountryManager countryManager, LocaleStorage localeStorage,
      StoreVersionUseCase crashlyticsHelper) {
    return new InitializeCrashlyticsUseCase(crashlytics, userStorage, countryManager, localeStorage, crashlyticsHelper);
  }
}
