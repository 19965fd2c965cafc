package classifieds.yalla.data.api.interceptors;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import holder.singleton.ValueHolder;

import qb.c_2;
import qb.f_2;

/**
 * Builds a HeaderInterceptor from seven dependencies. Two of them, FingerprintInteractor and
 * NightModeInteractor, are the types that ServiceInterceptorFactory and
 * ConnectivityInterceptorFactory build.
 */
public final class HeaderInterceptorFactory implements c_2<HeaderInterceptor> {
  private final f_2<UserAgentProvider> appConfig;

  private final f_2<FingerprintInteractor> sessionInterceptor;

  private final f_2<UserStorage> userStorage;

  private final f_2<LocaleStorage> localeStorage;

  private final f_2<CountryManager> countryManager;

  private final f_2<ValueHolder> deviceInfo;

  private final f_2<NightModeInteractor> errorLogger;

  public HeaderInterceptorFactory(f_2<UserAgentProvider> appConfig,
      f_2<FingerprintInteractor> sessionInterceptor, f_2<UserStorage> userStorage,
      f_2<LocaleStorage> localeStorage, f_2<CountryManager> countryManager,
      f_2<ValueHolder> deviceInfo, f_2<NightModeInteractor> errorLogger) {
    this.appConfig = appConfig;
    this.sessionInterceptor = sessionInterceptor;
    this.userStorage = userStorage;
    this.localeStorage = localeStorage;
    this.countryManager = countryManager;
    this.deviceInfo = deviceInfo;
    this.errorLogger = errorLogger;
  }

  /**
   * Each call resolves all seven holders in parameter order and returns a new interceptor. If a
   * holder throws, the later ones are not read.
   */
  @Override
  public HeaderInterceptor get() {
    return newInstance(appConfig.get(), sessionInterceptor.get(), userStorage.get(), localeStorage.get(), countryManager.get(), deviceInfo.get(), errorLogger.get());
  }

  public static HeaderInterceptorFactory create(f_2<UserAgentProvider> appConfig,
      f_2<FingerprintInteractor> sessionInterceptor, f_2<UserStorage> userStorage,
      f_2<LocaleStorage> localeStorage, f_2<CountryManager> countryManager,
      f_2<ValueHolder> deviceInfo, f_2<NightModeInteractor> errorLogger) {
    return new HeaderInterceptorFactory(appConfig, sessionInterceptor, userStorage, localeStorage, countryManager, deviceInfo, errorLogger);
  }

  /**
   * Passes the arguments positionally to the HeaderInterceptor constructor. All seven parameter
   * types differ, so a mismatched order fails to compile.
   */
  public static HeaderInterceptor newInstance(UserAgentProvider appConfig,
      FingerprintInteractor sessionInterceptor, UserStorage userStorage, LocaleStorage localeStorage,
      CountryManager countryManager, ValueHolder deviceInfo, NightModeInteractor errorLogger) {
    return new HeaderInterceptor(appConfig, sessionInterceptor, userStorage, localeStorage, countryManager, deviceInfo, errorLogger);
  }
}
