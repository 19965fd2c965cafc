/*
 * Provides SplashScreenViewModel from twenty-two collaborators, covering routing, country and
 * locale data, localized resources, several analytics sinks, Firebase Cloud Messaging, the
 * messenger socket, feature flags and experiments, silent Google sign-in, Crashlytics setup, Glide
 * and translation updates. Each collaborator is held as a Provider from construction and resolved
 * only when get() runs. get() forwards the values to newInstance and from there to the view model
 * constructor. Every dependency list in the class uses one fixed order, so any change to it must
 * be mirrored in all of them.
 */
package classifieds.yalla.features.splash;

import results.ResultHandler;
import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.auth.social.google.GoogleSilentSignInInteractor;
import classifieds.yalla.features.location.CountryLoadOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.messenger.data.socket.SocketEngine;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.notification.fcm.FCMAnalytics;
import classifieds.yalla.features.notification.fcm.FCMOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.settings.location.language.LocaleOperations;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.features.tracking.domain.crashlytics.InitializeCrashlyticsUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.glide.GlideOperations;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.translations.domain.usecases.DelayTranslateUpdateUseCase;
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashScreenViewModelFactory implements Factory<SplashScreenViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<CountryLoadOperations> countryLoadOperationsProvider;

  /**
   * Yields the LocalizedResources passed on as keyValueStorage.
   */
  private final Provider<LocalizedResources> keyValueStorageProvider;

  /**
   * Yields a ResultHandler, which the view model receives as settingsCache.
   */
  private final Provider<ResultHandler> settingsCacheProvider;

  private final Provider<AnalyticsInternalOperations> analyticsInternalOperationsProvider;

  private final Provider<CommonAnalytics> commonAnalyticsProvider;

  private final Provider<FCMAnalytics> fcmAnalyticsProvider;

  private final Provider<AnalyticsTrackApiIssueUseCase> trackApiIssueUseCaseProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Yields the ExperimentsResolver, passed on as linkStorage.
   */
  private final Provider<ExperimentsResolver> linkStorageProvider;

  private final Provider<GlideOperations> glideOperationsProvider;

  private final Provider<FCMOperations> fcmOperationsProvider;

  private final Provider<LocaleOperations> localeOperationsProvider;

  private final Provider<SocketEngine> socketEngineProvider;

  private final Provider<ModalCommunicationOperations> modalOperationsProvider;

  /**
   * Yields the CoroutineDispatchers that the view model receives as config.
   */
  private final Provider<CoroutineDispatchers> configProvider;

  /**
   * Yields the CompositeFlagStateResolver passed as flagStateResolver. It is a separate dependency
   * from the ExperimentsResolver above.
   */
  private final Provider<CompositeFlagStateResolver> flagStateResolverProvider;

  private final Provider<GoogleSilentSignInInteractor> silentSignInInteractorProvider;

  private final Provider<InitializeCrashlyticsUseCase> crashlyticsUseCaseProvider;

  /**
   * Supplies UpdateTranslationsUseCase. It is the second-to-last argument, placed just before the
   * DelayTranslateUpdateUseCase below.
   */
  private final Provider<UpdateTranslationsUseCase> translateUseCaseProvider;

  /**
   * Supplies DelayTranslateUpdateUseCase, the last argument.
   */
  private final Provider<DelayTranslateUpdateUseCase> translationsCacheProvider;

  /**
   * Only stores the providers and invokes none of them here. Dependencies are therefore created on
   * each get() call, and a failure while building one surfaces from get() rather than from this
   * constructor.
   */
  public SplashScreenViewModelFactory(Provider<AppRouter> routerProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<CountryLoadOperations> countryLoadOperationsProvider,
      Provider<LocalizedResources> keyValueStorageProvider,
      Provider<ResultHandler> settingsCacheProvider,
      Provider<AnalyticsInternalOperations> analyticsInternalOperationsProvider,
      Provider<CommonAnalytics> commonAnalyticsProvider,
      Provider<FCMAnalytics> fcmAnalyticsProvider,
      Provider<AnalyticsTrackApiIssueUseCase> trackApiIssueUseCaseProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ExperimentsResolver> linkStorageProvider,
      Provider<GlideOperations> glideOperationsProvider,
      Provider<FCMOperations> fcmOperationsProvider,
      Provider<LocaleOperations> localeOperationsProvider,
      Provider<SocketEngine> socketEngineProvider,
      Provider<ModalCommunicationOperations> modalOperationsProvider,
      Provider<CoroutineDispatchers> configProvider,
      Provider<CompositeFlagStateResolver> flagStateResolverProvider,
      Provider<GoogleSilentSignInInteractor> silentSignInInteractorProvider,
      Provider<InitializeCrashlyticsUseCase> crashlyticsUseCaseProvider,
      Provider<UpdateTranslationsUseCase> translateUseCaseProvider,
      Provider<DelayTranslateUpdateUseCase> translationsCacheProvider) {
    this.routerProvider = routerProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.countryLoadOperationsProvider = countryLoadOperationsProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.settingsCacheProvider = settingsCacheProvider;
    this.analyticsInternalOperationsProvider = analyticsInternalOperationsProvider;
    this.commonAnalyticsProvider = commonAnalyticsProvider;
    this.fcmAnalyticsProvider = fcmAnalyticsProvider;
    this.trackApiIssueUseCaseProvider = trackApiIssueUseCaseProvider;
    this.userStorageProvider = userStorageProvider;
    this.linkStorageProvider = linkStorageProvider;
    this.glideOperationsProvider = glideOperationsProvider;
    this.fcmOperationsProvider = fcmOperationsProvider;
    this.localeOperationsProvider = localeOperationsProvider;
    this.socketEngineProvider = socketEngineProvider;
    this.modalOperationsProvider = modalOperationsProvider;
    this.configProvider = configProvider;
    this.flagStateResolverProvider = flagStateResolverProvider;
    this.silentSignInInteractorProvider = silentSignInInteractorProvider;
    this.crashlyticsUseCaseProvider = crashlyticsUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.translationsCacheProvider = translationsCacheProvider;
  }

  /**
   * Static alternative to the constructor, with the identical 22-parameter list in the same order.
   * It adds no checks, so a null provider is stored as is and fails with NullPointerException only
   * when get() calls it.
   */
  public static SplashScreenViewModelFactory create(Provider<AppRouter> routerProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<CountryLoadOperations> countryLoadOperationsProvider,
      Provider<LocalizedResources> keyValueStorageProvider,
      Provider<ResultHandler> settingsCacheProvider,
      Provider<AnalyticsInternalOperations> analyticsInternalOperationsProvider,
      Provider<CommonAnalytics> commonAnalyticsProvider,
      Provider<FCMAnalytics> fcmAnalyticsProvider,
      Provider<AnalyticsTrackApiIssueUseCase> trackApiIssueUseCaseProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ExperimentsResolver> linkStorageProvider,
      Provider<GlideOperations> glideOperationsProvider,
      Provider<FCMOperations> fcmOperationsProvider,
      Provider<LocaleOperations> localeOperationsProvider,
      Provider<SocketEngine> socketEngineProvider,
      Provider<ModalCommunicationOperations> modalOperationsProvider,
      Provider<CoroutineDispatchers> configProvider,
      Provider<CompositeFlagStateResolver> flagStateResolverProvider,
      Provider<GoogleSilentSignInInteractor> silentSignInInteractorProvider,
      Provider<InitializeCrashlyticsUseCase> crashlyticsUseCaseProvider,
      Provider<UpdateTranslationsUseCase> translateUseCaseProvider,
      Provider<DelayTranslateUpdateUseCase> translationsCacheProvider) {
    return new SplashScreenViewModelFactory(routerProvider, countryManagerProvider, countryLoadOperationsProvider, keyValueStorageProvider, settingsCacheProvider, analyticsInternalOperationsProvider, commonAnalyticsProvider, fcmAnalyticsProvider, trackApiIssueUseCaseProvider, userStorageProvider, linkStorageProvider, glideOperationsProvider, fcmOperationsProvider, localeOperationsProvider, socketEngineProvider, modalOperationsProvider, configProvider, flagStateResolverProvider, silentSignInInteractorProvider, crashlyticsUseCaseProvider, translateUseCaseProvider, translationsCacheProvider);
  }

  /**
   * Lets code that already holds every dependency build the view model without providers. get()
   * calls it too, so there is a single place that invokes the SplashScreenViewModel constructor.
   * Arguments are positional: when a dependency is added, removed or moved, the field, the
   * constructor, create, this method and get() must all change together, with the same position in
   * each list.
   */
  public static SplashScreenViewModel newInstance(AppRouter router, CountryManager countryManager,
      CountryLoadOperations countryLoadOperations, LocalizedResources keyValueStorage,
      ResultHandler settingsCache, AnalyticsInternalOperations analyticsInternalOperations,
      CommonAnalytics commonAnalytics, FCMAnalytics fcmAnalytics,
      AnalyticsTrackApiIssueUseCase trackApiIssueUseCase, UserStorage userStorage,
      ExperimentsResolver linkStorage, GlideOperations glideOperations,
      FCMOperations fcmOperations, LocaleOperations localeOperations, SocketEngine socketEngine,
      ModalCommunicationOperations modalOperations, CoroutineDispatchers config,
      CompositeFlagStateResolver flagStateResolver,
      GoogleSilentSignInInteractor silentSignInInteractor,
      InitializeCrashlyticsUseCase crashlyticsUseCase, UpdateTranslationsUseCase translateUseCase,
      DelayTranslateUpdateUseCase translationsCache) {
    // Passes all 22 values through unchanged and in the order received.
    return new SplashScreenViewModel(router, countryManager, countryLoadOperations, keyValueStorage, settingsCache, analyticsInternalOperations, commonAnalytics, fcmAnalytics, trackApiIssueUseCase, userStorage, linkStorage, glideOperations, fcmOperations, localeOperations, socketEngine, modalOperations, config, flagStateResolver, silentSignInInteractor, crashlyticsUseCase, translateUseCase, translationsCache);
  }

  @Override
  public SplashScreenViewModel get() {
    // Java evaluates these calls left to right, so routerProvider is resolved first and
    // translationsCacheProvider last. If any provider throws, those before it have already been
    // resolved and no view model is returned. Whether dependencies are shared across calls depends
    // on how each provider is scoped.
    return newInstance(routerProvider.get(), countryManagerProvider.get(), countryLoadOperationsProvider.get(), keyValueStorageProvider.get(), settingsCacheProvider.get(), analyticsInternalOperationsProvider.get(), commonAnalyticsProvider.get(), fcmAnalyticsProvider.get(), trackApiIssueUseCaseProvider.get(), userStorageProvider.get(), linkStorageProvider.get(), glideOperationsProvider.get(), fcmOperationsProvider.get(), localeOperationsProvider.get(), socketEngineProvider.get(), modalOperationsProvider.get(), configProvider.get(), flagStateResolverProvider.get(), silentSignInInteractorProvider.get(), crashlyticsUseCaseProvider.get(), translateUseCaseProvider.get(), translationsCacheProvider.get());
  }
}
