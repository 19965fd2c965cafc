/*
 * Signs users in, registers them and restores passwords against the API, and on app start tries a
 * silent login from a saved Smart Lock credential. Every successful login or registration passes
 * through doAfterAuth, which logs the user in locally, fetches experiments, resets unread counters
 * and cache, and syncs the FCM token. The auto-login chain resolves a credential to a user and
 * then aligns the stored country and language with that user's profile. Its failures disable auto
 * sign-in or delete the credential, and are always swallowed.
 */
package classifieds.yalla.features.auth

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.features.auth.oauth.DeleteCredentialsException
import classifieds.yalla.features.auth.oauth.GoogleApiOperations
import classifieds.yalla.features.auth.oauth.GooglePlayServicesNotFoundException
import classifieds.yalla.features.auth.oauth.OAuthOperations
import classifieds.yalla.features.auth.oauth.SmartLockCredentialsNotFoundException
import classifieds.yalla.features.auth.oauth.SmartLockCredentialsReadException
import classifieds.yalla.features.auth.oauth.createCredential
import classifieds.yalla.features.auth.oauth.saveCredential
import experiments.ExperimentsResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.settings.location.language.LocaleStorage
import classifieds.yalla.features.tracking.analytics.AuthAnalytics
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.User
import classifieds.yalla.model3.apirequests.LoginBody
import classifieds.yalla.model3.apirequests.RegisterBody
import classifieds.yalla.model3.apirequests.RestorePassBody
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.shared.CacheInspector
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.IdentityProviders
import country.CountryLoadOperations
import fcm.FcmOperations
import logging.ErrorLog
import reporting.ErrorReporter
import locale.Language
import navigation.AppRouter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Two GoogleApiOperations are injected. googleSmartLockOperations drives the auto-login flow,
 * while smartLockOperations and the injected router are only used when saving credentials in
 * saveCredentials.
 */
class AuthOperations @Inject constructor(private val apiManager: APIManagerType,
                                         private val userOperations: UserOperations,
                                         private val cacheInspector: CacheInspector,
                                         private val oAuthOperations: OAuthOperations,
                                         private val experimentsResolver: ExperimentsResolver,
                                         private val googleSmartLockOperations: GoogleApiOperations,
                                         private val userStorage: UserStorage,
                                         private val authAnalytics: AuthAnalytics,
                                         private val authValidator: AuthValidator,
                                         private val localeStorage: LocaleStorage,
                                         private val countryLoadOperations: CountryLoadOperations,
                                         private val countryManager: CountryManager,
                                         private val unreadCounterOperations: UnreadCounterOperations,
                                         private val fcmOperations: FcmOperations,
                                         private val router: AppRouter,
                                         private val smartLockOperations: GoogleApiOperations) {

    /**
     * Deferring means the logged-in and auto-sign-in checks run at subscription time, not when
     * autoLogin is called.
     */
    fun autoLogin(router: AppRouter): Completable =
            Completable.defer { trySmartLockLogin(router) }

    private fun trySmartLockLogin(router: AppRouter): Completable {
        // Does nothing when a user is already logged in or auto sign-in was switched off, for
        // example by an earlier failure in handleSmartLockError.
        return if (userStorage.isLoggedIn() || !googleSmartLockOperations.isAutoSignInEnabled()) {
            Completable.complete()
        } else {
            // doOnError runs before onErrorComplete, so the error can disable auto sign-in or
            // delete the credential before it is swallowed. logErrorAndSkip always returns true,
            // so the returned Completable never fails.
            googleSmartLockOperations.requestCredential(router)
                    .flatMap { loginWithCredential(it) }
                    .flatMap { loadLocaleForUser(it) }
                    .subscribeOn(Schedulers.io())
                    .doOnError { handleSmartLockError(it) }
                    .ignoreElement()
                    .onErrorComplete { logErrorAndSkip(it) }
        }
    }

    /**
     * Picks a login path from the credential's account type. Any type other than null or Google
     * fails with a DeleteCredentialsException that has no parent, so the credential is deleted
     * without an error report.
     */
    private fun loginWithCredential(credential: Credential): Single<User> {
        // A null account type marks a password credential whose id is parsed by the validator into
        // both an email and a phone value.
        return if (credential.accountType == null) {
            val email = authValidator.extractEmail(credential.id)
            val phone = authValidator.extractPhone(credential.id)
            // A credential without a password is tried with an empty one rather than skipped.
            login(email, phone, credential.password ?: "")
                    .withCredentialSaving(credential, "email_phone")
        } else if (credential.accountType == IdentityProviders.GOOGLE) {
            // Google credentials need a silent sign-in to produce a SocialBody before the API
            // oauth call.
            googleSmartLockOperations.silentSignIn2(credential.id)
                    .flatMap { googleSmartLockOperations.getSocialBody(it) }
                    .flatMap { oauthGoogle(it) }
                    .withCredentialSaving(credential, "G")
        } else {
            Single.error(DeleteCredentialsException(null, credential))
        }
    }

    private fun loadLocaleForUser(user: User): Single<User> =
            loadLocaleSettings(user)

    /**
     * The first four cases turn auto sign-in off so later launches skip the request.
     * DeleteCredentialsException instead removes the stored credential in a fire-and-forget call
     * on the IO scheduler.
     */
    private fun handleSmartLockError(error: Throwable) {
        when (error) {
            is GooglePlayServicesNotFoundException -> {
                googleSmartLockOperations.setAutoSignInEnabled(false)
                ErrorLog.debug("No Google Play Services found")
            }
            is SmartLockCredentialsNotFoundException -> {
                googleSmartLockOperations.setAutoSignInEnabled(false)
                ErrorLog.debug("No Google smart lock credentials for user")
            }
            is SmartLockCredentialsReadException -> {
                googleSmartLockOperations.setAutoSignInEnabled(false)
                ErrorLog.warn(error, "Error on reading google smart lock credentials")
            }
            is IllegalStateException -> {
                googleSmartLockOperations.setAutoSignInEnabled(false)
                ErrorLog.warn(error, "Something wrong on requesting google smart lock account")
            }
            is DeleteCredentialsException -> {
                googleSmartLockOperations.deleteCredential(error.credentials)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { ErrorLog.warn(it, "fireAndForgetOnIO") })
                // Only a deletion caused by an API error, such as a 422, carries a parent and is
                // reported. Unknown account types are deleted silently here.
                error.parent?.let {
                    ErrorReporter.report(error, RxCrimeScene.capture())
                }
            }
            is BaseApiException -> ErrorReporter.reportWarning(error, RxCrimeScene.capture())
        }
    }

    private fun logErrorAndSkip(it: Throwable): Boolean {
        ErrorReporter.report(it, RxCrimeScene.capture())
        return true
    }

    /**
     * Syncs countries, selects the one matching user.countryId, then reads languages from
     * localeStorage and selects user.languageCode. If there is no match, the current selection is
     * kept. The user is passed through unchanged.
     */
    private fun loadLocaleSettings(user: User) =
            countryLoadOperations.syncCountries()
                    .doOnSuccess { selectCountry(user, it) }
                    .flatMap { fetchLanguages(it) }
                    .doOnSuccess { selectLanguage(user, it) }
                    .map { user }

    private fun selectCountry(user: User, countries: List<Country>) {
        countries.firstOrNull { it.id == user.countryId }
                ?.let { countryManager.setCountry(it) }
    }

    private fun fetchLanguages(countries: List<Country>) = localeStorage.getLanguages()

    private fun selectLanguage(user: User, languages: List<Language>) {
        languages.firstOrNull { it.code == user.languageCode }
                ?.let { localeStorage.setLanguage(it) }
    }

    /**
     * The error mapping runs first, so both trackers see the mapped error. For a 422 from login,
     * the tracker receives DeleteCredentialsException(t, credential) and unwraps it back to t.
     */
    private fun <T> Single<T>.withCredentialSaving(credential: Credential, type: String) =
            onErrorResumeNext { mapUnprocessableToDelete<T>(credential, it) }
                    .doOnSuccess { trackSplashSuccess(type, it) }
                    .doOnError { trackSplashError(type, it) }

    // A 422 response marks the saved credential for deletion
    private fun <T> mapUnprocessableToDelete(credential: Credential, t: Throwable): Single<T> =
            Single.error(if (t is BaseApiException
                    && t.code == 422) DeleteCredentialsException(t, credential) else t)

    private fun trackSplashSuccess(type: String, o: Any?) {
        authAnalytics.trackLoginSuccess("splash", type)
    }

    /**
     * Only API errors are tracked, after unwrapping a DeleteCredentialsException to its parent. A
     * parentless one stays unwrapped, is not a BaseApiException, and is not tracked.
     */
    private fun trackSplashError(type: String, error: Throwable) {
        val throwable = if (error is DeleteCredentialsException) {
            error.parent ?: error
        } else {
            error
        }
        if (throwable is BaseApiException) {
            authAnalytics.trackLoginError("splash", type, throwable.getErrorMessage())
        }
    }

    /**
     * subscribeOn moves the API call and the whole post-auth chain onto the IO scheduler.
     */
    fun login(email: String, phone: String, password: String): Single<User> =
            apiManager.login(LoginBody(email, phone, password))
                    .flatMap { doAfterAuth(it) }
                    .subscribeOn(Schedulers.io())

    /**
     * The Facebook, OK and VK variants first turn the SDK result into a request body through
     * OAuthOperations, then share the API oauth call and doAfterAuth.
     */
    fun oauthFb(result: OAuthResult): Single<User> =
            oAuthOperations.getFbAccount(result)
                    .subscribeOn(Schedulers.io())
                    .flatMap { apiManager.oauth(it) }
                    .flatMap { doAfterAuth(it) }

    fun oauthGoogle(result: SocialBody): Single<User> =
            apiManager.oauth(result)
                    .flatMap { doAfterAuth(it) }
                    .subscribeOn(Schedulers.io())

    fun oauthOk(result: OAuthResult): Single<User> =
            oAuthOperations.getOkAccount(result)
                    .subscribeOn(Schedulers.io())
                    .flatMap { apiManager.oauth(it) }
                    .flatMap { doAfterAuth(it) }

    fun oauthVk(result: OAuthResult): Single<User> =
            oAuthOperations.getVkAccount(result)
                    .subscribeOn(Schedulers.io())
                    .flatMap { apiManager.oauth(it) }
                    .flatMap { doAfterAuth(it) }

    /**
     * The same password fills both password fields of RegisterBody. A user in "waiting" status
     * skips both the local login and credential saving.
     */
    fun register(phone: String?, password: String): Single<User> =
            apiManager.register(RegisterBody(password, password, phone))
                    .flatMap { loginAfterRegister(it) }
                    .flatMap { saveRegisteredCredentials(password, it) }

    private fun loginAfterRegister(user: User) =
            doAfterAuth(user, true)

    private fun saveRegisteredCredentials(password: String, it: User) =
            saveCredentials(it, password)

    /**
     * Completes or fails with the API call and produces no user or local state change here.
     */
    fun restorePassword(phone: String, email: String): Completable =
            apiManager.restorePass(RestorePassBody(phone, email)).subscribeOn(Schedulers.io())

    /**
     * No credential is saved for a "waiting" user. If createCredential yields null, the user is
     * returned without saving. Otherwise the save must complete before the user is emitted, and a
     * save failure fails the Single.
     */
    fun saveCredentials(user: User, password: String): Single<User> =
            if (user.status == "waiting") {
                Single.just(user)
            } else {
                createCredential(user, password)?.let { saveCredential(it, smartLockOperations, router) }?.andThen(
                        Single.just(user)) ?: Single.just(user)
            }

    /**
     * Steps run in order: local logIn, experiment fetch, session reset, FCM token sync. A failure
     * in any step fails the whole Single. The emitted value is always the user passed in, not the
     * value produced by logIn.
     */
    fun doAfterAuth(user: User, afterRegistration: Boolean = false): Single<User> =
            if (afterRegistration && user.status == "waiting") {
                Single.just(user)
            } else {
                userOperations.logIn(user)
                        .flatMap { loadExperiments(it) }
                        .doOnSuccess { resetSession(it) }
                        .flatMapCompletable { refreshFcmToken(it) }
                        .toSingle { returnUser(user) }
            }

    private fun loadExperiments(user: User) =
            experimentsResolver.fetchExperiments().U0()

    /**
     * Clears unread counters and the cache so data from a previous session does not leak into the
     * new one.
     */
    private fun resetSession(it: Any) {
        unreadCounterOperations.reset()
        cacheInspector.clear()
    }

    /**
     * Token sync runs on the IO scheduler, and the user is emitted only after it completes.
     */
    private fun refreshFcmToken(it: Any) = fcmOperations.syncToken().subscribeOn(Schedulers.io())

    private fun returnUser(user: User) = user
}
