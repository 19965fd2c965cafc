/*
 * Runs the app's startup from the splash screen. onCreate records the splash view and subscribes
 * to the retry dialog's result. It then starts one coroutine that sets up crash reporting,
 * translations, analytics, messaging and caches before calling onAppStart. onAppStart loads user,
 * language, country, experiment and flag data, tracks an opened push and then navigates. Failures
 * are sorted by exception type into either navigating anyway or a blocking retry dialog, whose
 * result goes back through retry into onAppStart. setBundle must run before onCreate's coroutine
 * reads the lateinit bundle, or that read throws.
 */
package classifieds.yalla.features.splash

import app.logging.AppLogger
import app.resources2.DrawableIds
import app.resources4.StringResources
import results.ResultHandler
import experiments.ExperimentsResolver
import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.auth.social.google.GoogleSilentSignInInteractor
import classifieds.yalla.features.location.CountryLoadOperations
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.TabMenuScreen
import classifieds.yalla.features.messenger.data.socket.SocketEngine
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.notification.fcm.FCMAnalytics
import classifieds.yalla.features.notification.fcm.FCMOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.settings.location.country.SelectCountryBundle
import classifieds.yalla.features.settings.location.country.SelectCountryScreen
import classifieds.yalla.features.settings.location.language.LocaleOperations
import classifieds.yalla.features.splash.link.deeplink.FirebaseLinkException
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.domain.crashlytics.InitializeCrashlyticsUseCase
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.glide.GlideOperations
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import classifieds.yalla.translations.domain.usecases.DelayTranslateUpdateUseCase
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashScreenViewModel(
  private val router: AppRouter,
  private val countryManager: CountryManager,
  private val countryLoadOperations: CountryLoadOperations,
  private val resStorage: LocalizedResources,
  private val resultHandler: ResultHandler,
  private val internalAnalyticsOperations: AnalyticsInternalOperations,
  private val commonAnalytics: CommonAnalytics,
  private val fcmAnalytics: FCMAnalytics,
  private val trackApiIssueUseCase: AnalyticsTrackApiIssueUseCase,
  private val userStorage: UserStorage,
  private val experimentsResolver: ExperimentsResolver,
  private val glideOperations: GlideOperations,
  private val fcmOperations: FCMOperations,
  private val localeOperations: LocaleOperations,
  private val socketEngine: SocketEngine,
  private val modalCommunicationOperations: ModalCommunicationOperations,
  private val coroutineDispatchers: CoroutineDispatchers,
  private val compositeFlagStateResolver: CompositeFlagStateResolver,
  private val googleSilentSignInInteractor: GoogleSilentSignInInteractor,
  private val initializeCrashlyticsUseCase: InitializeCrashlyticsUseCase,
  private val updateTranslationsUseCase: UpdateTranslationsUseCase,
  private val delayTranslateUpdateUseCase: DelayTranslateUpdateUseCase,
) : BaseViewModel() {

  /**
   * Assigned only by setBundle; read by onCreate's coroutine, onAppStart and openNextScreen.
   */
  private lateinit var bundle: SplashScreenBundle

  /**
   * Main flow of application
   * */
  private suspend fun onAppStart() {
    // The first lambda runs the start steps in sequence; the second branches on the exception's
    // type to choose between moving on and asking the user to retry.
    exceptionsHandler({
      userStorage.generateUserHashIfNeedOnce()
      localeOperations.loadLanguages()
      countryLoadOperations.loadCountries()

      // Silent Google sign-in starts only when loadTop returns false.
      if (!userStorage.loadTop()) {
        googleSilentSignInInteractor.beginSignIn()
      }

      // Both calls run on the IO dispatcher in order, and the flag fetch below waits until both
      // finish.
      withContext(coroutineDispatchers.io()) {
        experimentsResolver.load()
        fcmOperations.sendNewToken()
      }

      compositeFlagStateResolver.fetch()

      // run executes only when pushData is non-null, so launches without a push skip push
      // tracking.
      bundle.pushData?.run {
        fcmAnalytics.trackPushOpened(
          section = section,
          pushName = pushName
        )
      }

      // Reached only when every earlier step completes without throwing.
      openNextScreen()
    }, { e ->
      when (e) {
        is BaseApiException -> {
          // Every API exception is recorded before the branch decides what the user sees.
          RxErrorReporter.recordApiException(e, RxCrimeScene.create())

          when {
            // Method-not-allowed and not-found errors still let the user into the app; any other
            // API error shows the retry dialog instead of navigating.
            e.isMethodNotAllowed() || e.isNotFound() -> openNextScreen()

            else -> {
              // requestCode matches the subscription made in onCreate, so this dialog's result
              // calls retry and onAppStart runs again.
              val alertBundle = AlertDialogBundle(
                requestCode = REQUEST_CODE_SPLASH_RETRY,
                message = e.errorMessage,
                iconResId = DrawableIds.ic_warning,
                noButtonTitle = resStorage.getString(StringResources.all_retry),
                isCancelable = false
              )
              router.showDialog(AlertDialogScreen(alertBundle))
            }
          }

        }

        is JsonDataException -> {
          // JSON parsing failures are tracked under URL_PATH and recorded, and then startup
          // continues as if it had succeeded.
          trackApiIssueUseCase.trackApiIssue(e, URL_PATH)
          RxErrorReporter.recordException2(e, RxCrimeScene.create())

          openNextScreen()
        }

        is FirebaseLinkException -> {
          AppLogger.log("Failed to parse Firebase link")
          RxErrorReporter.recordException2(e, RxCrimeScene.create())
          openNextScreen()
        }

        else -> {
          // Any other exception is logged and recorded, and the user still moves on.
          AppLogger.log("Unhandled exception onAppStart")
          RxErrorReporter.recordException2(e, RxCrimeScene.create())
          openNextScreen()
        }

      }
    })
  }

  private suspend fun openNextScreen() {
    // A chosen country leads to the tab menu and otherwise to country selection; both routes carry
    // the deep link URL and link so that neither is lost.
    val isCountyChosen = countryManager.isCountryChosen()

    val deepLinkUrl = bundle.deepLinkUrl
    val link = bundle.link

    if (isCountyChosen) {
      val tabMenuBundle = TabMenuBundle(deepLinkUrl = deepLinkUrl, link = link)
      router.pushScreen(TabMenuScreen(tabMenuBundle))
    } else {
      // This local bundle shadows the bundle field within the else branch.
      val bundle = SelectCountryBundle(2, deepLinkUrl = deepLinkUrl, link = link)
      router.navigateToScreen(SelectCountryScreen(bundle))
    }
  }

  fun retry() {
    // Reruns only the start flow; onCreate's one-time setup is not repeated.
    presenterScope.launch { onAppStart() }
  }

  fun setBundle(bundle: SplashScreenBundle) {
    this.bundle = bundle
  }

  override fun onCreate() {
    super.onCreate()

    commonAnalytics.trackSplashScreen()

    // Paired with the unsubscribe in onDestroy.
    resultHandler.subscribe(REQUEST_CODE_SPLASH_RETRY) { retry() }

    // All setup runs in order in this one coroutine: crash reporting on the main dispatcher,
    // translations on IO, then analytics, sockets, cache and modals, and onAppStart last.
    presenterScope.launch {

      withContext(coroutineDispatchers.main()) {
        initializeCrashlyticsUseCase()
      }

      withContext(coroutineDispatchers.io()) {
        // The translation update and the delayed update both finish on IO before pending analytics
        // events are flushed.
        updateTranslationsUseCase.updateTranslations(true)
        delayTranslateUpdateUseCase()
      }

      internalAnalyticsOperations.flushPendingEvents()

      // Uses the push's name when launched from a push, otherwise null.
      internalAnalyticsOperations.setInstallSourceName(bundle.pushData?.pushName)
      internalAnalyticsOperations.enableUploadWorker()

      val isCountryChosen = countryManager.isCountryChosen()
      // The socket starts here only when a country is already chosen, so a first launch doesn't
      // start it at this step.
      if (isCountryChosen) socketEngine.init()
      glideOperations.clearDiskCacheIfNeed()
      modalCommunicationOperations.init()

      onAppStart()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    resultHandler.unsubscribe(REQUEST_CODE_SPLASH_RETRY)
  }

  private companion object {
    // Result code of the retry dialog shown when the start flow fails
    const val REQUEST_CODE_SPLASH_RETRY = 290
    /**
     * Path passed along with JSON parsing errors to trackApiIssue.
     */
    const val URL_PATH = "parsers/url"
  }
}
