/*
 * Drives the splash screen: on each view attach it runs a chain of startup tasks, resolves from
 * the screen bundle which link the app should open, and then replaces the splash with onboarding,
 * the main screen or country selection. Failures in the chain are sorted by type. Most are logged
 * and fall through to an empty link, while non-silent API errors show a non-cancelable retry
 * dialog whose result restarts the chain. Navigation is held back until markReadyAndRun is called,
 * and setBundle must be called before onCreate because the flow reads the bundle.
 */
package classifieds.yalla.features.splash

import abtesting.AbTesting
import analytics.InternalAnalyticsOperations
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.features.auth.AuthOperations
import classifieds.yalla.features.auth.oauth.GooglePlayServicesNotFoundException
import experiments.ExperimentsResolver
import classifieds.yalla.features.freedom.onboarding.OnboardingScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.MainScreen
import classifieds.yalla.features.messenger.data.socket.SocketEngine
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.settings.location.country.SelectCountryBundle
import classifieds.yalla.features.settings.location.country.SelectCountryScreen
import classifieds.yalla.features.settings.location.language.LocaleOperations
import classifieds.yalla.features.splash.link.AdViewCampaignLink
import classifieds.yalla.features.splash.link.CampaignPushURLLink
import classifieds.yalla.features.splash.link.EmptyLink
import classifieds.yalla.features.splash.link.Link
import classifieds.yalla.features.splash.link.deeplink.DeepLink
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.features.splash.link.deeplink.FirebaseLinkException
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import toast.Toaster
import classifieds.yalla.shared.addDisposable
import classifieds.yalla.shared.conductor.Presenter
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.glide.GlideOperations
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import classifieds.yalla.shared.core.rx.RxCrimeScene
import com.lalafo.R
import com.squareup.moshi.JsonDataException
import countries.CountryLoadOperations
import errors.ErrorReporter
import fcm.FcmAnalytics
import fcm.FcmOperations
import migration.MigrationOperations
import preferences.AppPreferences
import io.reactivex.Single
import reporting.CrashlyticsReporting
import reporting.ErrorLog
import results.ResultHandler
import routing.AppRouter
import javax.inject.Inject

class SplashScreenPresenter @Inject constructor(
    private val router: AppRouter,
    private val abTesting: AbTesting,
    private val countryManager: CountryManager,
    private val migrationOperations: MigrationOperations,
    private val operations: DeepLinkOperations,
    private val countryLoadOperations: CountryLoadOperations,
    private val resStorage: ResStorage,
    private val resultHandler: ResultHandler,
    private val internalAnalyticsOperations: InternalAnalyticsOperations,
    private val commonAnalytics: CommonAnalytics,
    private val fcmAnalytics: FcmAnalytics,
    private val crashlyticsReporting: CrashlyticsReporting,
    private val userStorage: UserStorage,
    private val appPreferences: AppPreferences,
    private val experimentsResolver: ExperimentsResolver,
    private val authOperations: AuthOperations,
    private val toaster: Toaster,
    private val glideOperations: GlideOperations,
    private val fcmOperations: FcmOperations,
    private val localeOperations: LocaleOperations,
    private val socketEngine: SocketEngine,
    private val modalCommunicationOperations: ModalCommunicationOperations
) : Presenter<SplashScreenView>() {

    /**
     * The entry animation plays only on the first attach, but the startup chain runs again on
     * every attach.
     */
    private var isFirstAttach = true
    private var isReady = false
    /**
     * Holds only the latest navigation requested before the screen is ready; a later request
     * overwrites an earlier one.
     */
    private var pendingNavigation: (() -> Unit)? = null

    override fun onAttachView(view: SplashScreenView) {
        super.onAttachView(view)
        if (isFirstAttach) {
            view.animateSplashScreen()
            isFirstAttach = false
        }
        startAppFlow()
    }

    // Runs the startup steps in order, then resolves the link to open next.
    private fun startAppFlow() {
        // The first callback receives the Link produced by resolveLink and opens the next screen;
        // the second receives any error from the chain. The result is kept in
        // viewScopeDisposables, and restartAppFlow starts a fresh chain through this same method.
        val subscription = migrationOperations.doMigration()
            .c(localeOperations.applyLocale())
            .c(userStorage.restoreUser())
            .c(authOperations.refreshSession(router))
            .c(experimentsResolver.fetchExperiments().t0())
            .c(fcmOperations.registerToken())
            .f(
                countryLoadOperations.loadCountries()
                    .s { resolveLink() }
                    .O(al.a_2.c())
            )
            .O(al.a_2.c())
            .F(sk.a_2.a())
            .M({ resolvedLink ->
                openNextScreen(resolvedLink)
            }, { e ->
                if (e is GooglePlayServicesNotFoundException) {
                    // A missing Google Play Services is shown to the user but does not stop
                    // startup.
                    toaster.showMessage(e.message)
                    openNextScreen(EmptyLink())
                } else if (e is BaseApiException) {
                    // Silent or ignorable API errors continue with no link. Other API errors block
                    // on a retry dialog whose positive answer comes back through
                    // REQUEST_CODE_ALERT_RETRY. Both cases are reported as errors.
                    if (e.isSilent() || e.isIgnorable()) {
                        openNextScreen(EmptyLink())
                    } else {
                        router.showDialog(
                            AlertDialogScreen(
                                AlertDialogBundle(
                                    REQUEST_CODE_ALERT_RETRY,
                                    messageText = e.errorMessage(),
                                    imageResId = 2131231198,
                                    positiveText = resStorage.getString(R.string.all_retry),
                                    cancelable = false
                                )
                            )
                        )
                    }
                    ErrorReporter.reportError(e, RxCrimeScene.capture())
                } else if (e is JsonDataException) {
                    // The message embeds the bundle's deep link URL, which prints as null when the
                    // bundle has none.
                    ErrorLog.logException(e, "Response payload for url '${bundle.deepLinkUrl}' is malformed")
                    crashlyticsReporting.recordException(e, "parsers/url")
                    ErrorReporter.reportWarning(e, RxCrimeScene.capture())
                    openNextScreen(EmptyLink())
                } else if (e is IllegalStateException) {
                    // This branch, the next one and the final fallback all continue with
                    // EmptyLink, so the user still leaves the splash; only the log text and the
                    // report level differ.
                    ErrorLog.logMessage("Failed to set country from deep link.")
                    ErrorReporter.reportWarning(e, RxCrimeScene.capture())
                    openNextScreen(EmptyLink())
                } else if (e is FirebaseLinkException) {
                    ErrorLog.logMessage("Failed to parse Firebase link")
                    ErrorReporter.reportWarning(e, RxCrimeScene.capture())
                    openNextScreen(EmptyLink())
                } else {
                    ErrorLog.logMessage("Unhandled exception onAppStart")
                    ErrorReporter.reportError(e, RxCrimeScene.capture())
                    openNextScreen(EmptyLink())
                }
            })
        addDisposable(viewScopeDisposables, subscription)
    }

    private fun openNextScreen(link: Link) {
        // A request made before markReadyAndRun is stored and replayed once the screen is ready.
        if (!isReady) {
            pendingNavigation = { openNextScreen(link) }
            return
        }

        // Without a selected country the user picks one first, with the link carried along. With a
        // country, onboarding is shown only when the country enables it and the preferences still
        // ask for it; otherwise the main screen opens. Every path replaces the splash rather than
        // stacking on it.
        if (countryManager.isCountrySelected()) {
            val bundle = TabMenuBundle(link = link)
            if (countryManager.isOnboardingEnabled() && appPreferences.shouldShowOnboarding()) {
                router.replaceScreen(OnboardingScreen(bundle))
            } else {
                router.replaceScreen(MainScreen(bundle))
            }
        } else {
            router.replaceScreen(SelectCountryScreen(SelectCountryBundle(2, link)))
        }
    }

    private fun resolveLink(): Single<Link> {
        val urlLink = bundle.deepLinkUrl
        val link = bundle.link
        val pushData = bundle.pushData
        // Push clicks are tracked whenever push data exists, whichever link ends up chosen.
        if (pushData != null) {
            fcmAnalytics.trackPushClick(pushData.section, pushData.pushName)
        }
        // Priority goes to a raw deep link URL, then a campaign push URL, then an ad-view campaign
        // link. For example, a bundle with both deepLinkUrl and an AdViewCampaignLink parses the
        // URL and ignores the campaign link. Anything else passes through, with null becoming
        // EmptyLink.
        return when {
            urlLink != null -> parseDeepLink(urlLink).e(Link::class.java)
            link is CampaignPushURLLink -> parseDeepLink(link.url).e(Link::class.java)
            link is AdViewCampaignLink -> operations.resolveAdViewCampaignLink(link)
            else -> Single.just(link ?: EmptyLink())
        }
    }

    private fun parseDeepLink(url: String): Single<DeepLink> {
        return operations.parseUrl(url).O(al.a_2.c())
    }

    /**
     * Reads bundle.pushData, so setBundle must already have been called or the lateinit access
     * throws.
     */
    override fun onCreate() {
        super.onCreate()
        commonAnalytics.trackAppOpen()
        internalAnalyticsOperations.startSession()
        internalAnalyticsOperations.trackAppLaunch()
        abTesting.initialize()
        // The retry dialog's result restarts the whole startup chain; the handler is unregistered
        // in onDestroy.
        resultHandler.register(REQUEST_CODE_ALERT_RETRY, { restartAppFlow() })
        glideOperations.prepare()
        val pushData = bundle.pushData
        internalAnalyticsOperations.trackPushOpen(pushData?.pushName)
        modalCommunicationOperations.reset()
        socketEngine.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(REQUEST_CODE_ALERT_RETRY)
    }

    fun restartAppFlow() {
        startAppFlow()
    }

    private lateinit var bundle: SplashScreenBundle

    fun setBundle(newBundle: SplashScreenBundle) {
        bundle = newBundle
    }

    /**
     * The flag is set before replaying so the replayed openNextScreen navigates instead of
     * deferring again.
     */
    fun markReadyAndRun() {
        isReady = true
        pendingNavigation?.invoke()
    }

    companion object {
        /**
         * Shared by the dialog bundle and the result registration so the retry result reaches its
         * handler.
         */
        private const val REQUEST_CODE_ALERT_RETRY = 290
    }
}
