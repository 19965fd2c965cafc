/*
 * Drives the login tab of the auth screen. It exposes two text fields, one loading flag and
 * per-country social sign-in availability as StateFlows for the view to collect. login() validates
 * both fields and calls authInteractor.login, then saves the credential, records analytics and
 * navigates; failures are logged and API errors shown as a toast. Social buttons delegate to the
 * AuthTabViewModel handlers, passing a setter for the loading flag. setBundle must run before
 * onCreate or any click, because prefill, navigation, recovery and every provider call read the
 * bundle.
 */
package classifieds.yalla.features.auth.login

import results.ResultHandler
import app.auth.validation.AuthInputValidator
import app.bonuses.poland.PolandBonusChecker
import app.events.PasswordRecoveryEvent
import app.resources4.StringResources
import toast.Toaster
import dispatchers.CoroutineDispatchers
import forms.PasswordFieldState
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.features.auth.navigateAfterAuth
import classifieds.yalla.features.auth.AuthTabViewModel
import classifieds.yalla.features.auth.SocialAuthState
import classifieds.yalla.features.auth.recovery.RecoveryPassScreen
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor
import classifieds.yalla.features.auth.social.google.GoogleSavePasswordInteractor
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor
import classifieds.yalla.features.auth.social.vk.VKInteractor
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.model3.SocialLogin
import classifieds.yalla.model3.User
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.model.UnauthorisedPayload
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginTabViewModel(
        googleAuthInteractor: GoogleAuthInteractor,
        OKInteractor: OKInteractor,
        vkInteractor: VKInteractor,
        facebookInteractor: FacebookInteractor,
        private val googleSavePasswordInteractor: GoogleSavePasswordInteractor,
        private val resStorage: LocalizedResources,
        private val countryManager: CountryManager,
        private val modalCommunicationOperations: ModalCommunicationOperations,
        private val authInteractor: AuthInteractor,
        private val authValidator: AuthInputValidator,
        polandBonusUseCase: PolandBonusChecker,
        eventBus: EventBus,
        authAnalytics: AuthAnalytics,
        router: AppRouter,
        resultHandler: ResultHandler,
        toaster: Toaster,
        coroutineDispatchers: CoroutineDispatchers
) : AuthTabViewModel(googleAuthInteractor, OKInteractor, vkInteractor, facebookInteractor,
        authInteractor, polandBonusUseCase, authAnalytics, router, resultHandler, toaster, eventBus,
        coroutineDispatchers) {

    /**
     * Set only by setBundle; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AuthBundle

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * All four setLoading* setters write the same _isLoading, so every provider flow and login()
     * drive one shared loading flag.
     */
    private fun setLoadingFirst(loading: Boolean) {
        _isLoading.value = loading
    }

    private fun setLoadingSecond(loading: Boolean) {
        _isLoading.value = loading
    }

    private fun setLoadingThird(loading: Boolean) {
        _isLoading.value = loading
    }

    private fun setLoadingFourth(loading: Boolean) {
        _isLoading.value = loading
    }

    /**
     * Each click passes true, the current bundle and a loading setter to the base-class handler of
     * the same name.
     */
    fun onGoogleClick() = onGoogleClick(true, bundle, ::setLoadingFirst)

    fun onOkClick() = onOkClick(true, bundle, ::setLoadingSecond)

    fun onVkClick() = onVkClick(true, bundle, ::setLoadingThird)

    fun onFbClick() = onFbClick(true, bundle, ::setLoadingFourth)

    private val _state = MutableStateFlow(SocialAuthState())
    val state: StateFlow<SocialAuthState> = _state

    /**
     * Going by what is written into them, _passwordState carries the phone-or-email login (prefill
     * and recovery events put it there) and _emailState carries the password sent to
     * authInteractor.login.
     */
    private val _emailState = MutableStateFlow(PasswordFieldState())
    val emailState: StateFlow<PasswordFieldState> = _emailState

    private val _passwordState = MutableStateFlow(PasswordFieldState())
    val passwordState: StateFlow<PasswordFieldState> = _passwordState

    /**
     * Copies the current country's four provider flags into the state and keeps its other fields.
     * Called on create and again from reloadAccountData.
     */
    suspend fun loadSocialLogin() {
        val config: SocialLogin = countryManager.currentCountrySocialLogin()
        _state.value = _state.value.copy(
                isFacebookAvailable = config.facebook,
                isGoogleAvailable = config.google,
                isVKAvailable = config.vkontakte,
                isOKAvailable = config.odnoklas
        )
    }

    /**
     * Runs on viewScope. The first block is the success path and the second receives the
     * throwable. Both paths clear the loading flag they set at the start.
     */
    fun login() {
        viewScope.launch {
            exceptionsHandler(
                    {
                        _isLoading.value = true

                        val password = _passwordState.value.value
                        val email = _emailState.value.value

                        var hasError = false

                        // Both checks always run, so a bad login and a bad password are flagged
                        // together. Each error is attached to the field whose value was checked.
                        val emailValidationResult = authValidator.validatePhoneOrEmail(password)
                        if (emailValidationResult.hasError) {
                            _passwordState.value =
                                    _passwordState.value.copy(isError = true, errorMessage = emailValidationResult.errorMessage)
                            hasError = true
                        }

                        val passwordValidationResult = authValidator.validatePassword(email)
                        if (passwordValidationResult.hasError) {
                            _emailState.value =
                                    _emailState.value.copy(isError = true, errorMessage = passwordValidationResult.errorMessage)
                            hasError = true
                        }

                        // A validation failure is still recorded in analytics, with the fixed
                        // reason "UI Validation error", and returns before any network call.
                        if (hasError) {
                            authAnalytics.loginEmailPhone(password, "UI Validation error")
                            _isLoading.value = false
                            return@exceptionsHandler
                        }

                        // Strip the phone number and normalize the login
                        val strippedPhone = authValidator.stripPhoneNumber(password)
                        // Both forms are derived from the same raw login text and passed to
                        // authInteractor.login, with the password as the third argument.
                        val normalizedLogin = authValidator.normalizePhone(password)

                        // Perform login
                        val user: User = authInteractor.login(strippedPhone, normalizedLogin, email)
                        // Loading ends as soon as the server returns the user, before the
                        // credential is saved and before navigation.
                        _isLoading.value = false

                        // Handle password saving
                        googleSavePasswordInteractor.savePassword(user.id, email)

                        // Analytics
                        authAnalytics.loginEmailPhone(password)

                        val promotions = user.promotions
                        // The result tells navigateAfterAuth whether to show the bonus screen. It
                        // depends only on the promotions returned with the user.
                        val showBonusScreen = polandBonusUseCase.findBonusAvailable(promotions)

                        // Navigate after successful login
                        navigateAfterAuth(router, resultHandler, bundle, showBonusScreen)
                    },
                    { throwable ->

                        _isLoading.value = false

                        // Failure analytics are keyed on the login text, as on the success path,
                        // with the message derived from the throwable.
                        val password = _passwordState.value.value
                        val errorMessage = getErrorMessage(throwable)

                        // Log the error to analytics
                        authAnalytics.loginEmailPhone(password, errorMessage)

                        // Log error to CrimeScene
                        RxErrorReporter.logThrowable(throwable, RxCrimeScene.defaultScene())

                        // Show the API error message
                        if (throwable is BaseApiException) {
                            // Only BaseApiException produces a toast. Other throwables are only
                            // logged and reported.
                            toaster.showError(throwable.errorMessage)
                        }

                    }
            )
        }
    }


    /**
     * These four methods pair providers with setters differently from the on*Click methods, for
     * example Facebook with setLoadingFirst. It has no effect, because every setter writes the
     * same flag.
     */
    fun signInWithFirstProvider() {
        onFbClick(true, bundle) { setLoadingFirst(it) }
    }

    fun openRecovery() {
        // The recovery screen receives the same bundle. A recovered email comes back through the
        // event queue observed in onCreate.
        router.navigateToScreen(RecoveryPassScreen(bundle))
    }

    fun signInWithSecondProvider() {
        onGoogleClick(true, bundle) { setLoadingSecond(it) }
    }

    fun signInWithThirdProvider() {
        onOkClick(true, bundle) { setLoadingThird(it) }
    }

    fun signInWithFourthProvider() {
        onVkClick(true, bundle) { setLoadingFourth(it) }
    }

    /**
     * Each keystroke stores the text and resets isError. The validator's message is kept only when
     * it reports an error; otherwise it is cleared to an empty string.
     */
    fun onEmailChanged(value: String) {
        val validationResult = authValidator.validatePassword(value)

        if (validationResult.hasError) {
            _emailState.value =
                    _emailState.value.copy(isError = false, errorMessage = validationResult.errorMessage, text = value)
        } else {
            _emailState.value = _emailState.value.copy(isError = false, errorMessage = "", text = value)
        }
    }

    /**
     * Same pattern as onEmailChanged, but checked with validatePhoneOrEmail.
     */
    fun onPasswordChanged(value: String) {
        val validationResult = authValidator.validatePhoneOrEmail(value)

        if (validationResult.hasError) {
            _passwordState.value =
                    _passwordState.value.copy(isError = false, errorMessage = validationResult.errorMessage, text = value)
        } else {
            _passwordState.value = _passwordState.value.copy(isError = false, errorMessage = "", text = value)
        }
    }

    fun setBundle(bundle: AuthBundle) {
        this.bundle = bundle
    }

    fun prefillFromBundle(bundle: AuthBundle) {
        val payload: UnauthorisedPayload? = bundle.payload

        // Prefers the mobile number over the email and strips every leading '+'. For example,
        // "+48123" becomes "48123". With no payload or neither value, the result is "" and nothing
        // is prefilled.
        val login = payload?.mobile?.trimStart('+') ?: payload?.email ?: ""
        val isLoginNotEmpty: Boolean = CharSequenceUtils.isNotEmpty(login)

        // The login goes through onPasswordChanged so it is validated like typed input. The toast
        // then fills the "{login}" placeholder with that same stripped value.
        if (isLoginNotEmpty) {
            onPasswordChanged(login)
            val template = resStorage.formatWithPairs(
                    StringResources.auth__this_user_is_already_registered_enter_a_password_for,
                    "{login}" to login
            )
            toaster.showMessage(template)
        }
    }

    override fun onAttachView() {
        super.onAttachView()
        // Tells the modal layer that "login" is the current screen each time the view attaches.
        modalCommunicationOperations.onScreenChanged("login")
    }

    /**
     * Order matters: prefill needs the bundle from setBundle. The modal subscription is added to
     * presenterSubsScope2. Social flags load and recovery events are collected in separate
     * coroutines so neither blocks the other.
     */
    override fun onCreate() {
        super.onCreate()
        prefillFromBundle(bundle)
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))

        presenterScope.launch {
            loadSocialLogin()
        }

        presenterScope.launch {
            // The queue is looked up by name and event type. Each event's email replaces the login
            // field's text without revalidating it.
            eventBus.observe(QueueRegistry.queue("RECOVERY_PASSWORD_EMAIL_EVENT", PasswordRecoveryEvent::class.java))
                    .collectReplayQueue { event ->
                        // Put the recovered email into the login field
                        _passwordState.value = _passwordState.value.copy(text = (event as PasswordRecoveryEvent).email)
                    }
        }
    }

    /**
     * Refreshes only the social provider flags, which may change with the current country.
     */
    override suspend fun reloadAccountData() {
        loadSocialLogin()
    }
}
