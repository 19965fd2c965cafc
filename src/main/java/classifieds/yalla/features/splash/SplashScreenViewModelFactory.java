package classifieds.yalla.features.splash;

import result.ResultHandler;
import coroutines.CoroutineDispatchers;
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
import classifieds.yalla.features.tracking.domain.crashlytica.InitializeCrashlyticsUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.glide.GlideOperations;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.translations.domain.usecases.GetTranslationsUseCase;
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Holds one provider per SplashScreenViewModel constructor parameter, 22 in all. The constructor,
 * create, newInstance and get all share one parameter order, and any added or removed dependency
 * must be changed in all four places in the same position. The 22 types are all distinct, so a
 * misordered pair fails to compile unless one type extends another.
 */
public final class SplashScreenViewModelFactory implements c_2<SplashScreenViewModel> {
  private final f_2<AppRouter> routerProvider;

  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<CountryLoadOperations> countryLoadOperationsProvider;

  /**
   * Supplies LocalizedResources. Several field names here do not describe their types; when
   * wiring, go by the types.
   */
  private final f_2<LocalizedResources> keyValueStorageProvider;

  /**
   * Supplies a ResultHandler, not a cache.
   */
  private final f_2<ResultHandler> settingsCacheProvider;

  private final f_2<AnalyticsInternalOperations> analyticsInternalOperationsProvider;

  private final f_2<CommonAnalytics> commonAnalyticsProvider;

  private final f_2<FCMAnalytics> fcmAnalyticsProvider;

  private final f_2<AnalyticsTrackApiIssueUseCase> trackApiIssueUseCaseProvider;

  private final f_2<UserStorage> userStorageProvider;

  /**
   * Supplies an ExperimentsResolver.
   */
  private final f_2<ExperimentsResolver> linkStorageProvider;

  private final f_2<GlideOperations> glideOperationsProvider;

  private final f_2<FCMOperations> fcmOperationsProvider;

  private final f_2<LocaleOperations> localeOperationsProvider;

  private final f_2<SocketEngine> socketEngineProvider;

  private final f_2<ModalCommunicationOperations> modalOperationsProvider;

  /**
   * Supplies CoroutineDispatchers, the seventeenth constructor argument.
   */
  private final f_2<CoroutineDispatchers> configProvider;

  private final f_2<CompositeFlagStateResolver> flagStateResolverProvider;

  private final f_2<GoogleSilentSignInInteractor> silentSignInInteractorProvider;

  private final f_2<InitializeCrashlyticsUseCase> crashlyticsUseCaseProvider;

  /**
   * Supplies UpdateTranslationsUseCase. It is the second-to-last argument, placed just before the
   * GetTranslationsUseCase below.
   */
  private final f_2<UpdateTranslationsUseCase> translateUseCaseProvider;

  /**
   * Supplies GetTranslationsUseCase, the last argument.
   */
  private final f_2<GetTranslationsUseCase> translationsCacheProvider;

  public SplashScreenViewModelFactory(f_2<AppRouter> routerProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<CountryLoadOperations> countryLoadOperationsProvider,
      f_2<LocalizedResources> keyValueStorageProvider,
      f_2<ResultHandler> settingsCacheProvider,
      f_2<AnalyticsInternalOperations> analyticsInternalOperationsProvider,
      f_2<CommonAnalytics> commonAnalyticsProvider,
      f_2<FCMAnalytics> fcmAnalyticsProvider,
      f_2<AnalyticsTrackApiIssueUseCase> trackApiIssueUseCaseProvider,
      f_2<UserStorage> userStorageProvider,
      f_2<ExperimentsResolver> linkStorageProvider,
      f_2<GlideOperations> glideOperationsProvider,
      f_2<FCMOperations> fcmOperationsProvider,
      f_2<LocaleOperations> localeOperationsProvider,
      f_2<SocketEngine> socketEngineProvider,
      f_2<ModalCommunicationOperations> modalOperationsProvider,
      f_2<CoroutineDispatchers> configProvider,
      f_2<CompositeFlagStateResolver> flagStateResolverProvider,
      f_2<GoogleSilentSignInInteractor> silentSignInInteractorProvider,
      f_2<InitializeCrashlyticsUseCase> crashlyticsUseCaseProvider,
      f_2<UpdateTranslationsUseCase> translateUseCaseProvider,
      f_2<GetTranslationsUseCase> translationsCacheProvider) {
    // Only the references are stored. No provider is called until get(), so building the factory
    // resolves nothing.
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

  public static SplashScreenViewModelFactory create(f_2<AppRouter> routerProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<CountryLoadOperations> countryLoadOperationsProvider,
      f_2<LocalizedResources> keyValueStorageProvider,
      f_2<ResultHandler> settingsCacheProvider,
      f_2<AnalyticsInternalOperations> analyticsInternalOperationsProvider,
      f_2<CommonAnalytics> commonAnalyticsProvider,
      f_2<FCMAnalytics> fcmAnalyticsProvider,
      f_2<AnalyticsTrackApiIssueUseCase> trackApiIssueUseCaseProvider,
      f_2<UserStorage> userStorageProvider,
      f_2<ExperimentsResolver> linkStorageProvider,
      f_2<GlideOperations> glideOperationsProvider,
      f_2<FCMOperations> fcmOperationsProvider,
      f_2<LocaleOperations> localeOperationsProvider,
      f_2<SocketEngine> socketEngineProvider,
      f_2<ModalCommunicationOperations> modalOperationsProvider,
      f_2<CoroutineDispatchers> configProvider,
      f_2<CompositeFlagStateResolver> flagStateResolverProvider,
      f_2<GoogleSilentSignInInteractor> silentSignInInteractorProvider,
      f_2<InitializeCrashlyticsUseCase> crashlyticsUseCaseProvider,
      f_2<UpdateTranslationsUseCase> translateUseCaseProvider,
      f_2<GetTranslationsUseCase> translationsCacheProvider) {
    return new SplashScreenViewModelFactory(routerProvider, countryManagerProvider, countryLoadOperationsProvider, keyValueStorageProvider, settingsCacheProvider, analyticsInternalOperationsProvider, commonAnalyticsProvider, fcmAnalyticsProvider, trackApiIssueUseCaseProvider, userStorageProvider, linkStorageProvider, glideOperationsProvider, fcmOperationsProvider, localeOperationsProvider, socketEngineProvider, modalOperationsProvider, configProvider, flagStateResolverProvider, silentSignInInteractorProvider, crashlyticsUseCaseProvider, translateUseCaseProvider, translationsCacheProvider);
  }

  /**
   * This passes its parameters straight through in the same order. It lets callers build a view
   * model from ready values without providers.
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
      GetTranslationsUseCase translationsCache) {
    return new SplashScreenViewModel(router, countryManager, countryLoadOperations, keyValueStorage, settingsCache, analyticsInternalOperations, commonAnalytics, fcmAnalytics, trackApiIssueUseCase, userStorage, linkStorage, glideOperations, fcmOperations, localeOperations, socketEngine, modalOperations, config, flagStateResolver, silentSignInInteractor, crashlyticsUseCase, translateUseCase, translationsCache);
  }

  @Override
  public SplashScreenViewModel get() {
    // All 22 providers are queried on every call, left to right, and a new view model results each
    // time. If any provider throws, the providers after it are never asked and nothing is built.
    return newInstance(routerProvider.get(), countryManagerProvider.get(), countryLoadOperationsProvider.get(), keyValueStorageProvider.get(), settingsCacheProvider.get(), analyticsInternalOperationsProvider.get(), commonAnalyticsProvider.get(), fcmAnalyticsProvider.get(), trackApiIssueUseCaseProvider.get(), userStorageProvider.get(), linkStorageProvider.get(), glideOperationsProvider.get(), fcmOperationsProvider.get(), localeOperationsProvider.get(), socketEngineProvider.get(), modalOperationsProvider.get(), configProvider.get(), flagStateResolverProvider.get(), silentSignInInteractorProvider.get(), crashlyticsUseCaseProvider.get(), translateUseCaseProvider.get(), translationsCacheProvider.get());
  }
}
