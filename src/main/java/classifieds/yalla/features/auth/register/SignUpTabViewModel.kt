/*
 * Backs the phone-and-password sign-up tab by keeping the UI state in separate state flows for
 * loading, social providers, password, phone, legal agreement and Poland bonus, and by running the
 * registration request. Startup fills the phone code, the available social providers, the legal
 * text and the Poland flags from the current country. Typing updates the field flows, and
 * register() validates every field, builds the full number and sends it. The reply then leads to
 * an SMS or call confirmation screen or to the post-auth navigation. setBundle must be called
 * before onCreate, because onCreate and every navigation step read the bundle.
 */
package classifieds.yalla.features.auth.register

import results.ResultHandler
import app.auth.validation.AuthInputValidator
import toast.Toaster
import dispatchers.CoroutineDispatchers
import app.bonuses.poland.PolandBonusChecker
import app.resources4.StringResources
import classified.yalla.settings.domain.use_case.GetActivePagesUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.features.auth.AuthTabViewModel
import classifieds.yalla.features.auth.SocialAuthState
import classifieds.yalla.features.auth.navigateAfterAuth
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationBundle
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationScreen
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor
import classifieds.yalla.features.auth.social.vk.VKInteractor
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.model3.User
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.utils.EditTextUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import forms.PasswordFieldState
import forms.PhoneFieldState

/**
 * Social sign-in goes through the inherited AuthTabViewModel handlers. Phone registration, field
 * validation and the legal agreement are handled here.
 */
class SignUpTabViewModel(
    googleAuthInteractor: GoogleAuthInteractor,
    OKInteractor: OKInteractor,
    vkInteractor: VKInteractor,
    facebookInteractor: FacebookInteractor,
    private val resStorage: LocalizedResources,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    eventBus: EventBus,
    private val authInteractor: AuthInteractor,
    private val userAgreementLegalTextBuilder: UserAgreementLegalTextBuilder,
    private val authValidator: AuthInputValidator,
    private val countryManager: CountryManager,
    private val settingsGetActivePagesUseCase: GetActivePagesUseCase,
    private val flagResolver: CompositeFlagStateResolver,
    polandBonusUseCase: PolandBonusChecker,
    router: AppRouter,
    resultHandler: ResultHandler,
    authAnalytics: AuthAnalytics,
    toaster: Toaster,
    coroutineDispatchers: CoroutineDispatchers,
) : AuthTabViewModel(
    googleAuthInteractor,
    OKInteractor,
    vkInteractor,
    facebookInteractor,
    authInteractor,
    polandBonusUseCase,
    authAnalytics,
    router,
    resultHandler,
    toaster,
    eventBus,
    coroutineDispatchers,
) {

    companion object {
        /**
         * Request code shared by the picker screen opened in openPhoneCodePicker and the result
         * subscription in onCreate, so the picker's result is delivered back to this view model.
         */
        private const val SELECT_PHONE_CODE = 602
    }

    /**
     * lateinit with no default, so reading it before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AuthBundle

    /**
     * True while a registration or social sign-in request runs; register() resets it on both
     * success and error.
     */
    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading

    private val mutableSocialLogins = MutableStateFlow(SocialAuthState())
    val socialLogins: StateFlow<SocialAuthState> = mutableSocialLogins

    private val mutablePassword = MutableStateFlow(PasswordFieldState())
    val password: StateFlow<PasswordFieldState> = mutablePassword

    private val mutablePhone = MutableStateFlow(PhoneFieldState())
    val phone: StateFlow<PhoneFieldState> = mutablePhone

    private val mutableAgreement = MutableStateFlow(LegalState())
    val agreement: StateFlow<LegalState> = mutableAgreement

    /**
     * Set once in onCreate: true only when the current country is Poland and the POLAND_BONUS flag
     * is enabled.
     */
    private val mutablePolandBonus = MutableStateFlow(false)
    val polandBonus: StateFlow<Boolean> = mutablePolandBonus

    override fun onCreate() {
        super.onCreate()
        // Runs before the coroutine below, so a prefilled number is in the phone state before the
        // phone code is filled in.
        onUrlPrefill(bundle)
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))
        // Country lookups suspend, so initialisation runs in presenterScope and finishes after
        // onCreate has returned.
        presenterScope.launch {
            initWithPhoneCode(countryManager.getCurrentCountryPhoneCodeSuspend())

            mutablePolandBonus.value = countryManager.isPolandCurrent()
                    && flagResolver.isEnabled(FeatureFlag.POLAND_BONUS)
        }

        // The picker result only replaces phoneCode, so the typed number and any error state stay
        // as they were.
        resultHandler.subscribe(SELECT_PHONE_CODE) { result: SelectPhoneCodeResult ->
            mutablePhone.value = mutablePhone.value.copy(
                phoneCode = result.selectedPhoneCode
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in onCreate; without it the handler would still be registered
        // for SELECT_PHONE_CODE after the screen is gone.
        resultHandler.unsubscribe(SELECT_PHONE_CODE)
    }

    override fun onAttachView() {
        super.onAttachView()
        // The string tells the modal operations which screen is now showing.
        modalCommunicationOperations.onScreenChanged("registration")
    }

    /**
     * Repeats the country-based initialisation so the phone code, providers and legal text follow
     * a country change.
     */
    override suspend fun reloadAccountData() {
        initWithPhoneCode(countryManager.getCurrentCountryPhoneCodeSuspend())
    }

    /**
     * A null phoneCode is stored as is; openPhoneCodePicker then does nothing until a code is set.
     * The Poland flag is written last, after the legal pages have loaded.
     */
    internal suspend fun initWithPhoneCode(phoneCode: CountryPhoneCode?) {
        mutablePhone.value = mutablePhone.value.copy(
            phoneCode = phoneCode,
        )
        // Copies each per-country social login switch into the flag the UI uses to show or hide
        // that provider.
        countryManager.currentCountrySocialLogin().also {
            mutableSocialLogins.value = mutableSocialLogins.value.copy(
                isFacebookAvailable = it.facebook,
                isGoogleAvailable = it.google,
                isVKAvailable = it.vkontakte,
                isOKAvailable = it.odnoklas,
            )
        }
        fetchLegalUrls()
        mutablePhone.value = mutablePhone.value.copy(
            poland = countryManager.isPolandCurrent()
        )
    }

    /**
     * Failures are caught by exceptionsHandler, so initialisation goes on and the legal text is
     * still built, just without URLs.
     */
    private suspend fun fetchLegalUrls() {
        exceptionsHandler(
            {
                // The page list is looked up by slug below; any slug that is absent gives a null
                // URL, and the builder receives null for that link.
                val result = settingsGetActivePagesUseCase.execute("legal_information")

                val userAgreementUrl = result.find {
                    it.slug == "user-agreement"
                }

                val privacyPolicyUrl = result.find {
                    it.slug == "privacy-policy"
                }

                val officialOfferUrl = result.find {
                    it.slug == "agreement-offer"
                }

                val personalDataUrl = result.find {
                    it.slug == "personal-data"
                }

                // The checkbox is shown for Greece or Poland, but isPoland alone decides whether
                // isValidInput requires it to be ticked.
                mutableAgreement.value = mutableAgreement.value.copy(
                    showLegalCheckBox = countryManager.isGreeceCurrent() || countryManager.isPolandCurrent(),
                    legalText = userAgreementLegalTextBuilder.getUserAgreementText(
                        router = router,
                        headerText = resStorage.getString(StringResources.sign_up),
                        offerAgreementUrl = officialOfferUrl?.url,
                        privacyPolicyUrl = privacyPolicyUrl?.url,
                        termsConditionsUrl = userAgreementUrl?.url,
                        personalDataUrl = personalDataUrl?.url,
                    ),
                    isPoland = countryManager.isPolandCurrent(),
                )
            },
            onError = {
                mutableAgreement.value = mutableAgreement.value.copy(
                    showLegalCheckBox = countryManager.isGreeceCurrent() || countryManager.isPolandCurrent(),
                    legalText = userAgreementLegalTextBuilder.getUserAgreementText(
                        router = router,
                        headerText = resStorage.getString(StringResources.sign_up),
                    ),
                    isPoland = countryManager.isPolandCurrent(),
                )
            },
        )
    }

    /**
     * Each social button passes a callback that mirrors the shared flow's loading state into
     * isLoading.
     */
    fun loginWithFacebook() {
        onFbClick(false, bundle) { mutableLoading.value = it }
    }

    fun loginWithGoogle() {
        onGoogleClick(false, bundle) { mutableLoading.value = it }
    }

    fun loginWithOk() {
        onOkClick(false, bundle) { mutableLoading.value = it }
    }

    fun loginWithVk() {
        onVkClick(false, bundle) { mutableLoading.value = it }
    }

    /**
     * Does nothing if the user has no confirmation action or that action has no sources.
     */
    fun startConfirmation(user: User, preparedPhone: String) {
        val confirmationAction = user.confirmation ?: return
        // The first source marked isLast wins; if none is marked, the last one is used. Example:
        // [sms, call(isLast)] gives call, and [call, sms] with no isLast gives sms.
        val nextSource = confirmationAction.sources.firstOrNull { source -> source.isLast }
            ?: confirmationAction.sources.lastOrNull()

        if (nextSource == null) return

        // Only "call" and "sms" lead anywhere; any other source type leaves the user on this
        // screen.
        if (nextSource.type == "call") {
            // Both confirmation screens get the typed password and the temporary token, so the
            // confirmation step can finish sign-in without asking again.
            router.navigateToScreen(
                PhoneCallConfirmationScreen(
                    PhoneCallConfirmationBundle(
                        flow = bundle.flow,
                        confirmation = confirmationAction,
                        resendToken = user.tmpToken!!,
                        mobile = preparedPhone,
                        password = password.value.text,
                        authBundle = bundle,
                    )
                )
            )
        } else if (nextSource.type == "sms") {
            router.navigateToScreen(
                SmsConfirmationScreen(
                    SmsConfirmationBundle(
                        flow = bundle.flow,
                        confirmation = confirmationAction,
                        resendToken = user.tmpToken!!,
                        mobile = preparedPhone,
                        password = password.value.text,
                        authBundle = bundle,
                    )
                )
            )
        }
    }

    /**
     * A picker needs a current code to preselect, so a null code opens nothing.
     */
    fun openPhoneCodePicker(phoneCode: CountryPhoneCode?) {
        if (phoneCode == null) return
        router.navigateToScreen(
            SelectPhoneCodeScreen(
                SelectPhoneCodeBundle(
                    requestCode = SELECT_PHONE_CODE,
                    selectedCode = phoneCode,
                )
            )
        )
    }

    /**
     * Ticking the box only records the choice; isLegalCheckBoxError is recalculated only in
     * isValidInput.
     */
    fun onCheckBoxChecked(checked: Boolean) {
        mutableAgreement.value = mutableAgreement.value.copy(legalCheckBoxChecked = checked)
    }

    fun onPasswordChanged(value: String) {
        // While typing, the validation message is stored but isError stays false in both branches;
        // only isValidInput sets isError to true.
        val validationResult = authValidator.validatePassword(value)
        if (validationResult.hasError) {
            mutablePassword.value = mutablePassword.value.copy(
                isError = false,
                errorMessage = validationResult.message,
                text = value,
            )
        } else {
            mutablePassword.value = mutablePassword.value.copy(
                isError = false,
                errorMessage = "",
                text = value,
            )
        }
    }

    fun onPhoneChanged(value: String) {
        // Same pattern as the password: the message follows each keystroke, while isError is set
        // only at submit.
        val validationResult = authValidator.validatePhoneRegistration(value)
        if (validationResult.hasError) {
            mutablePhone.value = mutablePhone.value.copy(
                isError = false,
                errorMessage = validationResult.message,
                phone = value,
            )
        } else {
            mutablePhone.value = mutablePhone.value.copy(
                isError = false,
                errorMessage = "",
                phone = value,
            )
        }
    }

    // Updates the field states and returns true when the form must not be submitted.
    fun isValidInput(phone: String, password: String): Boolean {
        // The non-short-circuit Kotlin `or` evaluates all three parts, so every field gets its
        // error state at once, not just the first that fails. Example: Poland with the box
        // unticked and a bad password marks the checkbox, phone and password states together and
        // returns true.
        return (
                if (mutableAgreement.value.isPoland) {
                    // Outside Poland the checkbox is never checked here and its error flag is left
                    // untouched.
                    mutableAgreement.value = mutableAgreement.value.copy(
                        isLegalCheckBoxError = !mutableAgreement.value.legalCheckBoxChecked
                    )
                    !mutableAgreement.value.legalCheckBoxChecked
                } else {
                    false
                }
        ) or (
                authValidator.validatePhoneRegistration(phone).also {
                    if (it.hasError) {
                        mutablePhone.value = mutablePhone.value.copy(
                            isError = true,
                            errorMessage = it.message,
                        )
                    } else {
                        mutablePhone.value = mutablePhone.value.copy(
                            isError = false,
                            errorMessage = "",
                        )
                    }
                }.hasError
                ) or (
                authValidator.validatePassword(password).also {
                    if (it.hasError) {
                        mutablePassword.value = mutablePassword.value.copy(
                            isError = true,
                            errorMessage = it.message,
                        )
                    } else {
                        mutablePassword.value = mutablePassword.value.copy(
                            isError = false,
                            errorMessage = "",
                        )
                    }
                }.hasError
                )
    }

    /**
     * The values are read from the state flows, not from the view, so they match what validation
     * checks.
     */
    fun register() {
        val phoneCode = phone.value.phoneCode?.code
        val phoneNumber = phone.value.phone
        val passwordData = password.value.text
        // true means invalid: only an analytics event is sent, and no request is made.
        if (isValidInput(phoneNumber, passwordData)) {
            viewScope.launch {
                authAnalytics.signEmailPhone(
                    errorBody = "UI Validation error"
                )
            }
            return
        }
        // An empty phone field leaves preparedPhone empty, and that empty value is sent to the
        // request.
        var preparedPhone = ""
        if (CharSequenceUtils.isNotEmpty(phoneNumber)) {
            // The code and number are joined with no separator, for example "380" and "501234567"
            // give "380501234567". A missing code adds nothing.
            preparedPhone = "${phoneCode ?: ""}${phoneNumber}"
            // Formatting is stripped only from a string the validator accepts as a phone number;
            // anything else is sent as built.
            if (authValidator.isPhoneNumber(preparedPhone)) {
                preparedPhone = EditTextUtils.stripPhoneFormatting(preparedPhone)!!
            }
        }

        viewScope.launch {
            exceptionsHandler(
                {
                    // Loading is set inside the handler, so an exception from register() lands in
                    // onError, which clears it again.
                    mutableLoading.value = true

                    val user = authInteractor.register(
                        phone = preparedPhone,
                        password = passwordData,
                    )

                    mutableLoading.value = false
                    authAnalytics.signEmailPhone(
                        mobile = preparedPhone,
                        verify = user.verify,
                        confirmation = user.confirmation,
                    )
                    // "waiting" means the account still needs verifying, so confirmation comes
                    // first; any other value goes straight to the post-auth navigation with the
                    // bonus found in the user's promotions.
                    if (user.verify == "waiting") {
                        startConfirmation(
                            user = user,
                            preparedPhone = preparedPhone,
                        )
                    } else {
                        navigateAfterAuth(
                            router,
                            resultHandler,
                            bundle,
                            polandBonusUseCase.findBonusAvailable(
                                promotions = user.promotions,
                            ),
                        )
                    }
                },
                onError = { error: Throwable ->
                    mutableLoading.value = false
                    authAnalytics.signEmailPhone(
                        mobile = preparedPhone,
                        errorBody = error.getErrorMessage(),
                    )
                    RxErrorReporter.logThrowable(error, RxCrimeScene.none())
                    if (error is BaseApiException) {
                        // Only BaseApiException errors reach the user as a toast. Other errors are
                        // just reported to analytics and the error log while the form stays as it
                        // was.
                        toaster.showError(error.errorMessage)
                    }
                },
            )
        }
    }

    /**
     * Must be called before onCreate, since onCreate reads the bundle through onUrlPrefill.
     */
    fun setBundle(bundle: AuthBundle) {
        this.bundle = bundle
    }

    /**
     * Sets the same field as onCheckBoxChecked.
     */
    fun setAgreementChecked(value: Boolean) {
        mutableAgreement.value = mutableAgreement.value.copy(
            legalCheckBoxChecked = value
        )
    }

    fun onUrlPrefill(bundle: AuthBundle) {
        // Leading plus signs are trimmed, for example "+48123" becomes "48123". A missing payload
        // or mobile gives an empty string, and nothing is prefilled.
        val phoneString = bundle.payload?.mobile?.trimStart('+') ?: ""

        if (CharSequenceUtils.isNotEmpty(phoneString)) {
            // Goes through onPhoneChanged, so a prefilled number is validated like a typed one.
            onPhoneChanged(phoneString)
        }
    }
}
