/*
 * Creates HeaderInterceptor objects, holding one Provider for each of the seven constructor
 * arguments. get resolves all seven providers in declaration order and forwards the values to
 * newInstance, which calls the HeaderInterceptor constructor. Nothing is cached, so each get call
 * returns a new interceptor.
 */
package classifieds.yalla.data.api.interceptors;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import holder.singleton.ValueHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a HeaderInterceptor from seven dependencies. Two of them, FingerprintInteractor and
 * NightModeInteractor, are the types that FingerprintInteractorFactory and
 * NightModeInteractorFactory build.
 */
public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<UserAgentProvider> appConfig;

  private final Provider<FingerprintInteractor> sessionInterceptor;

  private final Provider<UserStorage> userStorage;

  private final Provider<LocaleStorage> localeStorage;

  private final Provider<CountryManager> countryManager;

  private final Provider<ValueHolder> deviceInfo;

  private final Provider<NightModeInteractor> errorLogger;

  /**
   * Keeps the providers unresolved; a null one shows up only as a NullPointerException when get
   * calls it.
   */
  public HeaderInterceptorFactory(Provider<UserAgentProvider> appConfig,
      Provider<FingerprintInteractor> sessionInterceptor, Provider<UserStorage> userStorage,
      Provider<LocaleStorage> localeStorage, Provider<CountryManager> countryManager,
      Provider<ValueHolder> deviceInfo, Provider<NightModeInteractor> errorLogger) {
    this.appConfig = appConfig;
    this.sessionInterceptor = sessionInterceptor;
    this.userStorage = userStorage;
    this.localeStorage = localeStorage;
    this.countryManager = countryManager;
    this.deviceInfo = deviceInfo;
    this.errorLogger = errorLogger;
  }

  @Override
  public HeaderInterceptor get() {
    // Providers run left to right, UserAgentProvider first and NightModeInteractor last; if any of
    // them throws, the later ones are not called and no interceptor is built.
    return newInstance(appConfig.get(), sessionInterceptor.get(), userStorage.get(), localeStorage.get(), countryManager.get(), deviceInfo.get(), errorLogger.get());
  }

  public static HeaderInterceptorFactory create(Provider<UserAgentProvider> appConfig,
      Provider<FingerprintInteractor> sessionInterceptor, Provider<UserStorage> userStorage,
      Provider<LocaleStorage> localeStorage, Provider<CountryManager> countryManager,
      Provider<ValueHolder> deviceInfo, Provider<NightModeInteractor> errorLogger) {
    return new HeaderInterceptorFactory(appConfig, sessionInterceptor, userStorage, localeStorage, countryManager, deviceInfo, errorLogger);
  }

  /**
   * The arguments are passed positionally to HeaderInterceptor's constructor, so this parameter
   * order must match it; the seven types are all different, so a swap is a compile error rather
   * than a silent mix-up.
   */
  public static HeaderInterceptor newInstance(UserAgentProvider appConfig,
      FingerprintInteractor sessionInterceptor, UserStorage userStorage, LocaleStorage localeStorage,
      CountryManager countryManager, ValueHolder deviceInfo, NightModeInteractor errorLogger) {
    return new HeaderInterceptor(appConfig, sessionInterceptor, userStorage, localeStorage, countryManager, deviceInfo, errorLogger);
  }
}
