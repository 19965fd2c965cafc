package classifieds.yalla.features.tracking.domain.crashlytica;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import qb.c_2;
import qb.f_2;

/**
 * Builds InitializeCrashlyticsUseCase from FirebaseCrashlytics, user, country and locale storage,
 * and a StoreVersionUseCase.
 */
public final class InitializeCrashlyticsUseCaseFactory implements c_2<InitializeCrashlyticsUseCase> {
  private final f_2<FirebaseCrashlytics> crashlyticsProvider;

  private final f_2<UserStorage> userStorageProvider;

  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<LocaleStorage> localeStorageProvider;

  /**
   * Supplies the StoreVersionUseCase that the use case receives as crashlyticsHelper.
   */
  private final f_2<StoreVersionUseCase> crashlyticsHelperProvider;

  public InitializeCrashlyticsUseCaseFactory(f_2<FirebaseCrashlytics> crashlyticsProvider,
      f_2<UserStorage> userStorageProvider, f_2<CountryManager> countryManagerProvider,
      f_2<LocaleStorage> localeStorageProvider,
      f_2<StoreVersionUseCase> crashlyticsHelperProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userStorageProvider = userStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.crashlyticsHelperProvider = crashlyticsHelperProvider;
  }

  /**
   * Resolves all five providers on each call, so each new use case gets the objects the providers
   * return at that moment.
   */
  @Override
  public InitializeCrashlyticsUseCase get() {
    return newInstance(crashlyticsProvider.get(), userStorageProvider.get(), countryManagerProvider.get(), localeStorageProvider.get(), crashlyticsHelperProvider.get());
  }

  public static InitializeCrashlyticsUseCaseFactory create(
      f_2<FirebaseCrashlytics> crashlyticsProvider,
      f_2<UserStorage> userStorageProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<LocaleStorage> localeStorageProvider,
      f_2<StoreVersionUseCase> crashlyticsHelperProvider) {
    return new InitializeCrashlyticsUseCaseFactory(crashlyticsProvider, userStorageProvider, countryManagerProvider, localeStorageProvider, crashlyticsHelperProvider);
  }

  /**
   * Argument order matches the InitializeCrashlyticsUseCase constructor. All five types differ, so
   * a swap fails to compile.
   */
  public static InitializeCrashlyticsUseCase newInstance(FirebaseCrashlytics crashlytics,
      UserStorage userStorage, CountryManager countryManager, LocaleStorage localeStorage,
      StoreVersionUseCase crashlyticsHelper) {
    return new InitializeCrashlyticsUseCase(crashlytics, userStorage, countryManager, localeStorage, crashlyticsHelper);
  }
}
