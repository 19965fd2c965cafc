package classifieds.yalla.features.auth

import results.ResultHandler
import app.bonuses.poland.PolandBonusChecker
import dispatchers.CoroutineDispatchers
import signin.SignInResult
import toast.Toaster
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor
import classifieds.yalla.features.auth.social.vk.VKInteractor
import classifieds.yalla.shared.conductor.AccountChangeViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.launch

/**
 * Base for the auth tabs.
 *
 * Owns shared fields (`authInteractor`, `router`, `resultHandler`, ...) and the
 * social sign-in flows (Google, OK, VK, Facebook).
 */
abstract class AuthTabViewModel(
    private val googleAuthInteractor: GoogleAuthInteractor,
    private val okInteractor: OKInteractor,
    private val vkInteractor: VKInteractor,
    private val facebookInteractor: FacebookInteractor,
    private val authInteractor: AuthInteractor,
    /** Subclass-accessible — bonus check. */
    protected val polandBonusUseCase: PolandBonusChecker,
    /** Subclass-accessible — analytics. */
    protected val authAnalytics: AuthAnalytics,
    /** Subclass-accessible — router. */
    protected val router: AppRouter,
    /** Subclass-accessible — result handler. */
    protected val resultHandler: ResultHandler,
    /** Subclass-accessible — toasts. */
    protected val toaster: Toaster,
    eventBus: EventBus,
    private val coroutineDispatchers: CoroutineDispatchers,

    ) : AccountChangeViewModel(eventBus) {

    /**
     * Google sign-in pipeline.
     *
     * Behaviour:
     *  - On success: builds [SocialBody], calls [AuthInteractor.signInWithSocial],
     *    fires `authAnalytics.trackAuth(isLogin, "G")`, checks Polish bonus
     *    availability from the resulting user's promotions and hands off to
     *    [navigateAfterAuth].
     *  - Empty / Canceled: unblocks the button.
     *  - On failure: delegates to [GoogleAuthInteractor.handleGoogleAuthError].
     *
     * @param isLogin   `true` when logging in.
     * @param bundle    Forwarded to [navigateAfterAuth].
     * @param isLoading Button loading toggle.
     */
    fun onGoogleClick(
        isLogin: Boolean,
        bundle: AuthBundle,
        isLoading: (Boolean) -> Unit,
    ) {
        presenterScope.launch {
            // Any exception from the provider call, the backend sign-in, the bonus lookup or
            // navigation ends up in crashMessage. That path also clears the spinner and reports
            // through the same Google error handler as a Failure result.
            exceptionsHandler(
                block = {
                    val creds = googleAuthInteractor.beginSignInByFlag(false)
                    isLoading(true)
                    when (creds) {
                        is SignInResult.Credential -> {
                            // The spinner is turned on only after the provider returns a result,
                            // so it covers this backend call and not the provider's own sign-in
                            // screen.
                            val signed = authInteractor
                                .signInWithSocial(googleAuthInteractor.toSocialBody(creds))
                            isLoading(false)
                            // This is tracked only once signInWithSocial has returned. If that
                            // call throws, analytics and navigation are both skipped.
                            authAnalytics.loginOrSignSocial(isLogin, "G")
                            // The bonus flag comes from the promotions of the user just signed in,
                            // so it reflects the account this sign-in produced.
                            val showBonus = polandBonusUseCase
                                .findBonusAvailable(signed.promotions)
                            // Navigation runs last, after the spinner is cleared and the event is
                            // tracked, so the tab is left in a settled state.
                            navigateAfterAuth(
                                router = router,
                                resultHandler = resultHandler,
                                bundle = bundle,
                                bonusAvailable = showBonus
                            )
                        }

                        // Nothing is reported and nothing navigates. The tab stays open and the
                        // user can try again.
                        SignInResult.Empty,
                        SignInResult.Canceled,
                            -> isLoading(false)

                        is SignInResult.Failure -> {
                            // The spinner is cleared before the error handler runs, so the button
                            // is usable again whatever that handler shows.
                            isLoading(false)
                            googleAuthInteractor.handleGoogleAuthError(isLogin, creds.exception)
                        }
                    }
                },
                onError = { e ->
                    isLoading(false)
                    googleAuthInteractor.handleGoogleAuthError(isLogin, e)
                },
            )
        }
    }

    /**
     * Odnoklassniki (OK.ru) sign-in pipeline.
     *
     * - Success: calls [OKInteractor.awaitSignIn] → builds [SocialBody] via
     *   [OKInteractor.buildSocialBody] → [AuthInteractor.signInWithSocial] →
     *   tracks auth analytics (source `"OK"`) → checks Polish bonus from the
     *   resulting user's promotions.
     * - Empty / Canceled: silently unblocks the button (no navigation).
     * - Failure: delegates to [OKInteractor.handleOKAuthError].
     *
     * @param isLogin `true` when logging in.
     * @param bundle Forwarded to [navigateAfterAuth].
     * @param isLoading Button loading toggle.
     */
    fun onOkClick(
        isLogin: Boolean,
        bundle: AuthBundle,
        isLoading: (Boolean) -> Unit,
    ) {
        // This flow is launched in presenterScope, as onGoogleClick is.
        presenterScope.launch {
            // A thrown exception, including one from signInWithSocial, is routed to
            // handleOKAuthError, the same handler as a Failure result.
            exceptionsHandler(
                block = {
                    val creds = okInteractor.awaitSignIn()
                    isLoading(true)
                    when (creds) {
                        is SignInResult.Credential -> {
                            val signed = authInteractor
                                .signInWithSocial(okInteractor.buildSocialBody(creds))
                            // Here analytics fires before the spinner is cleared, while the other
                            // three flows clear it first. Both steps happen only after
                            // signInWithSocial succeeds.
                            authAnalytics.loginOrSignSocial(isLogin, "OK")
                            isLoading(false)
                            val hasBonus = polandBonusUseCase
                                .findBonusAvailable(signed.promotions)
                            navigateAfterAuth(
                                router = router,
                                resultHandler = resultHandler,
                                bundle = bundle,
                                bonusAvailable = hasBonus,
                            )
                        }

                        // Empty and Canceled end quietly, with no error shown and no navigation.
                        SignInResult.Empty,
                        SignInResult.Canceled,
                            -> isLoading(false)

                        is SignInResult.Failure -> {
                            // The spinner is cleared first so the button is not left blocked while
                            // the OK error is handled.
                            isLoading(false)
                            okInteractor.handleOKAuthError(isLogin, creds.exception)
                        }
                    }
                },
                onError = { e ->
                    isLoading(false)
                    okInteractor.handleOKAuthError(isLogin, e)
                },
            )
        }
    }

    /**
     * VK sign-in pipeline.
     *
     * Mirrors [onGoogleClick] / [onOkClick]:
     * - Success: calls [VKInteractor.awaitSignInResult] → builds [SocialBody] via
     *   [VKInteractor.toSocialBody] → [AuthInteractor.signInWithSocial] → tracks
     *   auth analytics with source `"VK"` → checks the Polish bonus from the
     *   resulting user's promotions.
     * - Empty / Canceled: silently unblocks the button.
     * - Failure: delegates to [VKInteractor.handleVkAuthError].
     *
     * @param isLogin `true` when logging in.
     * @param bundle Forwarded to [navigateAfterAuth].
     * @param isLoading Button loading toggle.
     */
    fun onVkClick(
        isLogin: Boolean,
        bundle: AuthBundle,
        isLoading: (Boolean) -> Unit,
    ) {
        presenterScope.launch {
            // Exceptions thrown anywhere in the block reach handleVkAuthError through
            // crashMessage, after the spinner is cleared.
            exceptionsHandler(
                block = {
                    val creds = vkInteractor.awaitSignInResult()
                    isLoading(true)
                    when (creds) {
                        is SignInResult.Credential -> {
                            // The VK credential is converted by toSocialBody. The returned user's
                            // promotions feed the bonus check below.
                            val signed = authInteractor.signInWithSocial(vkInteractor.toSocialBody(creds))
                            isLoading(false)
                            // "VK" is this flow's analytics source tag. The other flows use "G",
                            // "OK" and "FB".
                            authAnalytics.loginOrSignSocial(isLogin, "VK")
                            val hasBonus = polandBonusUseCase.findBonusAvailable(signed.promotions)
                            navigateAfterAuth(
                                router = router,
                                resultHandler = resultHandler,
                                bundle = bundle,
                                bonusAvailable = hasBonus,
                            )
                        }

                        // An empty or canceled VK result only unblocks the button.
                        SignInResult.Empty,
                        SignInResult.Canceled,
                            -> isLoading(false)

                        is SignInResult.Failure -> {
                            isLoading(false)
                            vkInteractor.handleVKAuthError(isLogin, creds.exception)
                        }
                    }
                },
                onError = { e ->
                    isLoading(false)
                    vkInteractor.handleVKAuthError(isLogin, e)
                },
            )
        }
    }

    /**
     * Facebook sign-in pipeline.
     *
     * Mirrors [onGoogleClick] / [onOkClick] / [onVkClick]:
     * - Success: calls [FacebookInteractor.awaitCredential] → builds [SocialBody]
     *   via [FacebookInteractor.toSocialBody] → [AuthInteractor.signInWithSocial]
     *   → tracks auth analytics with source `"FB"` → checks the Polish bonus from
     *   the resulting user's promotions.
     * - Empty / Canceled: silently unblocks the button.
     * - Failure: delegates to [FacebookInteractor.handleFBAuthError].
     *
     * @param isLogin `true` when logging in.
     * @param bundle Forwarded to [navigateAfterAuth].
     * @param isLoading Button loading toggle.
     */
    fun onFbClick(
        isLogin: Boolean,
        bundle: AuthBundle,
        isLoading: (Boolean) -> Unit,
    ) {
        presenterScope.launch {
            // Facebook errors are thrown to crashMessage or returned as Failure, and both end in
            // handleFBAuthError with isLoading(false) called first.
            exceptionsHandler(
                block = {
                    val creds = facebookInteractor.awaitCredential()
                    isLoading(true)
                    when (creds) {
                        is SignInResult.Credential -> {
                            // The spinner was switched on after awaitCredential returned, so it
                            // spans only this request.
                            val signed = authInteractor
                                .signInWithSocial(facebookInteractor.toSocialBody(creds))
                            isLoading(false)
                            authAnalytics.loginOrSignSocial(isLogin, "FB")
                            // The bonus lookup runs on the signed-in user's promotions. Its result
                            // decides the hasBonus value passed to navigation.
                            val hasBonus = polandBonusUseCase.findBonusAvailable(signed.promotions)
                            navigateAfterAuth(
                                router = router,
                                resultHandler = resultHandler,
                                bundle = bundle,
                                bonusAvailable = hasBonus,
                            )
                        }

                        // A Facebook dialog that was dismissed or returned nothing leaves the user
                        // on the tab with the button enabled.
                        SignInResult.Empty,
                        SignInResult.Canceled,
                            -> isLoading(false)

                        is SignInResult.Failure -> {
                            isLoading(false)
                            facebookInteractor.handleFBAuthError(isLogin, creds.exception)
                        }
                    }
                },
                onError = { e ->
                    isLoading(false)
                    facebookInteractor.handleFBAuthError(isLogin, e)
                },
            )
        }
    }
}
