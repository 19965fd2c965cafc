/*
 * Wraps Google Sign-In and Smart Lock credential calls, which report through Task listeners, as
 * RxJava Single, Maybe and Completable sources. Each public method builds a source whose subscribe
 * callback first asks googleAccountManager.checkPlayServices(); a non-null result fails or empties
 * the source. Otherwise it starts a Google Task and routes the Task's complete and cancel
 * listeners into the emitter. Flows that need a screen (the sign-in screen and the resolution of a
 * ResolvableApiException) register a callback on screenResultHandler under a result code and
 * navigate through AppRouter. They release that code when a result arrives or the subscriber
 * disposes. The lazy clients and sign-in options are created once and shared by all calls.
 */
package classifieds.yalla.features.auth.oauth

import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.shared.DeveloperException
import classifieds.yalla.shared.unreachable
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.lalafo.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.ErrorLog
import preferences.AppPreferenceManager
import router.AppRouter
import results.ResultHandler

class GoogleApiOperations @Inject constructor(
    private val googleClientFabric: GoogleClientFabric,
    private val googleAccountManager: GoogleAccountManager,
    private val stringResStorage: ResStorage,
    private val screenResultHandler: ResultHandler,
    private val appPreferenceManager: AppPreferenceManager
) {

    /**
     * Read from string resources on first use. Every GoogleSignInOptions built by gsoBuilder
     * requests an ID token for this server client id.
     */
    private val googleClientId: String by lazy {
        stringResStorage.getString(R.string.google_server_client_id)
    }

    /**
     * Default options behind gsoClient; silentSignIn builds its own options with an account name
     * instead of using these.
     */
    private val gso: GoogleSignInOptions by lazy {
        gsoBuilder().build()
    }

    /**
     * Shared client used only for sign-out, both in logout and when a cached account has no ID
     * token.
     */
    private val gsoClient: GoogleSignInClient by lazy {
        buildSignInClient(gso)
    }

    /**
     * Built once with the save dialog forced on, and shared by the hint, picker, save and delete
     * requests.
     */
    private val credentialsClient: CredentialsClient by lazy {
        val credentialsOptions: CredentialsOptions =
            CredentialsOptions.Builder().forceEnableSaveDialog().build()
        googleClientFabric.createCredentialsClient(credentialsOptions)
    }

    /**
     * Only persists the flag; the sole reader here is isAutoSignInEnabled.
     */
    fun setAutoSignInEnabled(value: Boolean) {
        appPreferenceManager.setAutoSignIn(value)
    }

    fun isAutoSignInEnabled(): Boolean = appPreferenceManager.isAutoSignIn()
    /**
     * True when the Play services check returns an error or when there is no last signed-in
     * account, so a missing Play services install counts as signed out.
     */
    fun isSignedOut(): Boolean =
        googleAccountManager.checkPlayServices() != null || googleAccountManager.lastAccount == null

    /**
     * Observed on the main thread, so downstream work after the sign-out callback runs there.
     */
    private fun logoutGoogle(): Completable = Completable
        .create(::onLogoutSubscribe)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the account only when it carries an ID token. It fails with the Play services error,
     * the task's exception, or a DeveloperException otherwise.
     */
    fun silentSignIn(accountName: String): Single<GoogleSignInAccount> = Single
        .create<GoogleSignInAccount> { handleSilentSignIn(accountName, it) }
        .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Emits a cached account that has an ID token at once. Otherwise it opens the sign-in screen
     * and waits for its result, signing out first if the cached account lacks a token.
     */
    fun getGoogleAccount(appRouter: AppRouter): Single<GoogleSignInAccount> = Single
        .create<GoogleSignInAccount> { resolveAccount(appRouter, it) }
        .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * The body captures the ID token before sign-out. It is emitted only after Google sign-out
     * completes, and a sign-out error or cancellation fails the Single instead.
     */
    fun socialLogin(account: GoogleSignInAccount): Single<SocialBody> = SocialBody(2, idToken = account.idToken)
        .run { logoutGoogle().toSingleDefault(this).subscribeOn(Schedulers.io()) }

    /**
     * Unlike requestCredentialHint, this fails when no credential is found or the picker is
     * cancelled; it does not complete empty.
     */
    fun requestCredential(appRouter: AppRouter): Single<Credential> = Single
        .create<Credential> { appRouter.requestCredentialPicker(it) }
        .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * No scheduler is applied here. The Maybe completes empty for missing Play services, a
     * cancelled hint, a missing credential, and any error except a resolvable one whose status is
     * not SIGN_IN_REQUIRED.
     */
    fun requestCredentialHint(): Maybe<Credential> = Maybe.create { requestCredentialHint(it) }

    /**
     * Fails only on a Play services error or cancellation. Otherwise it completes after a save or
     * after a resolution screen, whatever that screen returns.
     */
    fun saveCredential(credentials: Credential, appRouter: AppRouter): Completable = Completable
        .create { appRouter.saveCredentialOnEmitter(credentials, it) }
        .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Fails with the Play services error, the task exception, or
     * SmartLockCredentialsDeleteException.
     */
    fun deleteCredential(credentials: Credential): Completable = Completable
        .create { deleteCredentialOnEmitter(credentials, it) }
        .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Completes empty unless the resolution screen returns a Credential. It shares result code 297
     * with the credential picker flow.
     */
    fun resolveSaveError(appRouter: AppRouter, throwable: ResolvableApiException): Maybe<Credential> = Maybe
        .create { appRouter.resolveSaveCredentialsException(throwable, it) }

    /**
     * When the Play services check fails, its error is passed on as is and no sign-out is
     * attempted.
     */
    private fun onLogoutSubscribe(emitter: CompletableEmitter) {
        val status: Throwable? = googleAccountManager.checkPlayServices()
        if (status == null) {
            gsoClient
                .signOut()
                .addOnCompleteListener { onSignOutComplete(emitter) }
                .addOnCanceledListener { onLogoutCancelled(emitter) }
        } else {
            emitter.onError(status)
        }
    }

    private fun onSignOutComplete(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    /**
     * Turns a cancelled sign-out Task into GoogleSignOutException.
     */
    private fun onLogoutCancelled(emitter: CompletableEmitter) {
        emitter.onError(GoogleSignOutException())
    }

    private fun handleSilentSignIn(accountName: String, emitter: SingleEmitter<GoogleSignInAccount>) {
        // The return stops the silent sign-in from starting once the Play services error has been
        // emitted.
        googleAccountManager.checkPlayServices()?.let {
            emitter.onError(it)
            return
        }

        // Used by both the synchronous check and the completion listener below. For example, a
        // successful task whose account has a null idToken ends in a DeveloperException, and a
        // null task or one with no exception ends in "Task is unsuccessful".
        val handleGoogleSignIn: (Task<GoogleSignInAccount>?) -> Unit = { task ->
            if (task != null && task.isSuccessful) {
                task.result.let {
                    if (it.idToken != null) {
                        emitter.onSuccess(it)
                    } else {
                        emitter.onError(DeveloperException("Account is null or id token is null: $it"))
                    }
                }
            } else if (task?.exception != null) {
                // This branch is entered only when the exception is non-null; the elvis only
                // satisfies the nullable type of the second read.
                emitter.onError(task.exception ?: unreachable())
            } else {
                emitter.onError(DeveloperException("Task is unsuccessful"))
            }
        }

        // Setting the account name ties the silent sign-in to that account. A fresh client is
        // built for each call instead of using gsoClient.
        val account: GoogleSignInOptions =
            gsoBuilder()
                .setAccountName(accountName)
                .build()
        val task = this.buildSignInClient(account).silentSignIn()
        // A task that already finished successfully is handled at once; the completion listener is
        // still attached below.
        if (task.isComplete && task.isSuccessful) {
            handleGoogleSignIn(task)
        }
        task
            .addOnCompleteListener { handleGoogleSignIn(it) }
            .addOnCanceledListener { emitSignInCancelled(emitter) }
    }

    private fun emitSignInCancelled(emitter: SingleEmitter<GoogleSignInAccount>) {
        emitter.onError(DeveloperException("Task is cancelled"))
    }

    private fun resolveAccount(appRouter: AppRouter, emitter: SingleEmitter<GoogleSignInAccount>) {
        // let yields Unit after onError, so the elvis branch runs only when the check returns
        // null.
        googleAccountManager.checkPlayServices()?.let {
            emitter.onError(it)
        } ?: getCachedAccount(appRouter, emitter)
    }

    private fun getCachedAccount(appRouter: AppRouter, emitter: SingleEmitter<GoogleSignInAccount>) {
        val lastAccount = googleAccountManager.lastAccount
        if (lastAccount != null) {
            // A cached account without an ID token is signed out of first, so that the sign-in
            // screen produces a new account.
            if (lastAccount.idToken != null) {
                emitter.onSuccess(lastAccount)
            } else {
                gsoClient
                    .signOut()
                    .addOnCompleteListener { onSignOutForAccount(appRouter, emitter) }
                    .addOnCanceledListener { onSignOutForAccountCancelled(emitter) }
            }
        } else {
            appRouter.startGoogleSignIn(emitter)
        }
    }

    private fun onSignOutForAccount(appRouter: AppRouter, emitter: SingleEmitter<GoogleSignInAccount>) {
        appRouter.startGoogleSignIn(emitter)
    }

    private fun onSignOutForAccountCancelled(emitter: SingleEmitter<GoogleSignInAccount>) {
        emitter.onError(GoogleSignOutException())
    }

    /**
     * With Play services missing the Maybe completes empty rather than failing.
     */
    private fun requestCredentialHint(emitter: MaybeEmitter<Credential>) {
        if (googleAccountManager.checkPlayServices() == null) {
            val hintPickerConfig: CredentialPickerConfig =
                CredentialPickerConfig.Builder()
                    .setPrompt(CredentialPickerConfig.Prompt.SIGN_IN)
                    .setShowAddAccountButton(false)
                    .setShowCancelButton(true)
                    .build()
            // The same config serves the hint picker and the credential picker, and password
            // credentials are accepted.
            val credentialRequest: CredentialRequest =
                CredentialRequest.Builder()
                    .setCredentialHintPickerConfig(hintPickerConfig)
                    .setCredentialPickerConfig(hintPickerConfig)
                    .setPasswordLoginSupported(true)
                    .setAccountTypes("https://accounts.google.com")
                    .build()
            credentialsClient.request(credentialRequest)
                .addOnCompleteListener { onHintComplete(emitter, it) }
                .addOnCanceledListener { onHintCancelled(emitter) }
        } else {
            emitter.onComplete()
        }
    }

    private fun onHintComplete(emitter: MaybeEmitter<Credential>, task: Task<CredentialRequestResponse>) {
        if (task.isSuccessful) {
            val credential: Credential? = task.result.credential
            if (credential != null) {
                emitter.onSuccess(credential)
            } else {
                handleHintError(emitter, SmartLockCredentialsNotFoundException())
            }
        } else {
            // A failed task with no exception gets SmartLockCredentialsNotFoundException, so
            // handleHintError always receives a non-null error.
            var exception = task.exception
            if (exception == null) {
                exception = SmartLockCredentialsNotFoundException()
            }
            ErrorLog.warn("GSL", "Credentials not got from GSL", exception)
            handleHintError(emitter, exception)
        }
    }

    private fun handleHintError(emitter: MaybeEmitter<Credential>, e: Throwable) {
        // For example, a ResolvableApiException with SIGN_IN_REQUIRED is logged and completes
        // empty. One with any other status is emitted as an error, and so is left to the caller.
        if (e !is ResolvableApiException || e.statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
            ErrorLog.logError(e)
            emitter.onComplete()
        } else {
            emitter.onError(e)
        }
    }

    private fun onHintCancelled(emitter: MaybeEmitter<Credential>) {
        emitter.onComplete()
    }

    /**
     * Declared on AppRouter so that the error path can navigate to the resolution screen.
     */
    private fun AppRouter.requestCredentialPicker(emitter: SingleEmitter<Credential>) {
        val playServicesError: Throwable? = googleAccountManager.checkPlayServices()
        if (playServicesError == null) {
            val config = CredentialPickerConfig.Builder()
                .setPrompt(CredentialPickerConfig.Prompt.CONTINUE)
                .setShowAddAccountButton(false)
                .setShowCancelButton(true)
                .build()

            // Restricted to Google account credentials, with password login also accepted.
            val requestBuilder = CredentialRequest.Builder()
                .setCredentialHintPickerConfig(config)
                .setCredentialPickerConfig(config)
                .setPasswordLoginSupported(true)
                .setAccountTypes(IdentityProviders.GOOGLE)

            credentialsClient
                .request(requestBuilder.build())
                .addOnCompleteListener { transformCredentialRequestResponse(it, emitter) }
                .addOnCanceledListener { onRequestCancelled(emitter) }

        } else {
            emitter.onError(playServicesError)
        }
    }

    private fun AppRouter.transformCredentialRequestResponse(
        task: Task<CredentialRequestResponse>,
        emitter: SingleEmitter<Credential>
    ) {
        if (task.isSuccessful) {
            val credential: Credential? = task.result.credential
            if (credential != null) {
                emitter.onSuccess(credential)
            } else {
                handleRequestError(emitter, SmartLockCredentialsNotFoundException())
            }
        } else {
            // A failed task with no exception gets SmartLockCredentialsNotFoundException before
            // the error is handled.
            var exception = task.exception
            if (exception == null) {
                exception = SmartLockCredentialsNotFoundException()
            }
            ErrorLog.warn("GSL", "Credentials not got from GSL", exception)
            handleRequestError(emitter, exception)
        }
    }

    private fun AppRouter.handleRequestError(emitter: SingleEmitter<Credential>, e: Throwable) {
        // Only resolvable errors whose status is not SIGN_IN_REQUIRED open the resolution screen.
        // The Single then waits for that screen's result instead of failing.
        if (e is ResolvableApiException && e.statusCode != CommonStatusCodes.SIGN_IN_REQUIRED) {
            // 297: result code of resolving a Smart Lock credential request
            screenResultHandler.listen(297) {
                credentialResult(emitter, it)
            }
            // If the subscriber disposes before a result arrives, code 297 is released.
            emitter.setCancellable(::onResolutionCancelled)
            navigate(ResolutionAction(ResolutionData(e, 297)))
        } else {
            emitter.onError(e)
        }
    }

    /**
     * A cancelled request is reported as not-found, not as a cancellation.
     */
    private fun AppRouter.onRequestCancelled(emitter: SingleEmitter<Credential>) {
        emitter.onError(SmartLockCredentialsNotFoundException())
    }

    /**
     * A result that is neither a Credential nor a Throwable, such as null, fails with
     * IllegalStateException.
     */
    private fun AppRouter.credentialResult(emitter: SingleEmitter<Credential>, response: Any?) {
        when (response) {
            is Credential -> emitter.onSuccess(response)
            is Throwable -> emitter.onError(response)
            else -> emitter.onError(IllegalStateException("Smart Lock return type unknown"))
        }
        // Released after every result so that code 297 is free for the next listen by this flow or
        // by resolveSaveError.
        screenResultHandler.release(297)
    }

    private fun AppRouter.resolveSaveCredentialsException(
        throwable: ResolvableApiException,
        emitter: MaybeEmitter<Credential>
    ) {
        screenResultHandler.listen(297) {
            onResolutionResult(emitter, it)
        }
        val creds: ResolvableApiException = throwable
        // Navigation happens before setCancellable here, the reverse of handleRequestError.
        navigate(ResolutionAction(ResolutionData(creds, 297)))
        emitter.setCancellable(::onResolutionCancelled)
    }

    /**
     * Errors from the resolution screen are logged but swallowed, so the Maybe completes empty.
     */
    private fun AppRouter.onResolutionResult(emitter: MaybeEmitter<Credential>, response: Any?) {
        when (response) {
            is Credential -> emitter.onSuccess(response)
            is Throwable -> {
                ErrorLog.logError(response)
                emitter.onComplete()
            }
            else -> {
                emitter.onComplete()
            }
        }
        screenResultHandler.release(297)
    }

    /**
     * Shared by both flows that listen on 297.
     */
    private fun onResolutionCancelled() {
        screenResultHandler.release(297)
    }

    private fun AppRouter.saveCredentialOnEmitter(
        credentials: Credential,
        emitter: CompletableEmitter
    ) {
        // run yields Unit after onError, so the save starts only when the Play services check
        // returns null.
        googleAccountManager.checkPlayServices()?.run { emitter.onError(this) }
            ?: credentialsClient
                .save(credentials)
                .addOnCompleteListener { transformCredentialSaving(it, emitter) }
                .addOnCanceledListener { onSaveCancelled(emitter) }
    }

    private fun AppRouter.transformCredentialSaving(
        task: Task<Void>,
        emitter: CompletableEmitter
    ) {
        if (task.isSuccessful) {
            emitter.onComplete()
        } else {
            // A failed task without an exception gets SmartLockCredentialsWriteException. That
            // error is not resolvable, so it completes.
            var exception = task.exception ?: SmartLockCredentialsWriteException()
            // Only a resolvable failure opens the resolution screen; every other failure completes
            // the Completable without error.
            if (exception is ResolvableApiException) {
                // 298: result code of resolving a Smart Lock credential save
                screenResultHandler.listen(298) {
                    onSaveResult(emitter, it)
                }
                emitter.setCancellable(::releaseSignOutRequest)
                navigate(ResolutionAction(ResolutionData(exception, 298)))
            } else {
                emitter.onComplete()
            }
        }
    }

    /**
     * Always completes, logging a Throwable result first, so a failed save never fails the
     * Completable.
     */
    private fun onSaveResult(
        emitter: CompletableEmitter,
        response: Any?
    ) {
        if (response is Throwable) ErrorLog.error(
            e = response,
            text = "Error saving creds to Google Smart Lock"
        )
        emitter.onComplete()
        screenResultHandler.release(298)
    }

    /**
     * Releases the save-resolution code 298 when the subscriber disposes before a result arrives.
     */
    private fun releaseSignOutRequest() {
        screenResultHandler.release(298)
    }

    /**
     * A cancelled save Task is the only save failure that reaches the subscriber as an error,
     * apart from the Play services check.
     */
    private fun onSaveCancelled(emitter: CompletableEmitter) {
        emitter.onError(SmartLockCredentialsWriteException())
    }

    /**
     * Uses register with a typed callback, where the credential flows use listen; the result is
     * released on disposal or after delivery.
     */
    private fun AppRouter.startGoogleSignIn(emitter: SingleEmitter<in GoogleSignInAccount>) {
        // 287: result code of the Google sign-in screen
        screenResultHandler.register(287) { response: GoogleSignInAccount ->
            emitter.doSignInOnAccount(response)
        }
        emitter.setCancellable(::onSignInCancelled)
        navigate(AuthScreen())
    }

    private fun onSignInCancelled() {
        screenResultHandler.release(287)
    }

    /**
     * Any throw from onSuccess is passed to onError. The finally block releases code 287 even
     * then.
     */
    private fun SingleEmitter<in GoogleSignInAccount>.doSignInOnAccount(response: GoogleSignInAccount) {
        try {
            onSuccess(response)
        } catch (e: Throwable) {
            onError(e)
        } finally {
            screenResultHandler.release(287)
        }
    }

    /**
     * The Play services error short-circuits the delete.
     */
    private fun deleteCredentialOnEmitter(credentials: Credential, emitter: CompletableEmitter) {
        googleAccountManager.checkPlayServices()?.run { emitter.onError(this) }
            ?: run {
                // Guards against a second onError when both listeners fire, and skips emitting to
                // a disposed emitter.
                var onErrorSent = false
                credentialsClient
                    .delete(credentials)
                    .addOnCompleteListener {
                        if (it.isSuccessful) {
                            emitter.onComplete()
                        } else if (!emitter.isDisposed && !onErrorSent) {
                            onErrorSent = true
                            emitter.onError(
                                it.exception ?: SmartLockCredentialsDeleteException()
                            )
                        }
                    }
                    .addOnCanceledListener {
                        if (!emitter.isDisposed && !onErrorSent) {
                            onErrorSent = true
                            emitter.onError(SmartLockCredentialsDeleteException())
                        }
                    }
            }
    }

    /**
     * Every options object built here requests the email and an ID token for googleClientId.
     */
    private fun gsoBuilder(): GoogleSignInOptions.Builder = GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken(googleClientId)

    /**
     * A new client from googleClientFabric for each call with the given options.
     */
    private fun buildSignInClient(options: GoogleSignInOptions): GoogleSignInClient {
        return googleClientFabric.createSignInClient(options)
    }
}
