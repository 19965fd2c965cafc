/*
 * Drives the promo-code redemption screen through one PromoCodeControllerState held in a StateFlow
 * that the view observes. setBundle has to be called before onCreate, which pre-fills the code
 * from the bundle's deep link. Typed input is stripped to alphanumerics. On submit the code is
 * normalized, validated and then redeemed. A successful redemption shows a toast, records
 * analytics, posts a wallet-balance event and leaves the screen; failures appear as
 * validationError in state or as an error toast.
 */
package classifieds.yalla.features.profile.promo

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.profile.promo.data.PromoCodeOperations
import classifieds.yalla.features.profile.promo.data.PromoCodeResult
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.business.validation.ValidationResult
import promocode.AlphanumericSanitizer
import promocode.PromoCodeAnalytics
import promocode.PromoCodeValidator
import toast.Toaster
import app.subscription.event.WalletBalanceChangedEvent
import java.util.Locale

class PromoCodesViewModel(
    private val appRouter: AppRouter,
    private val codeValidator: PromoCodeValidator,
    private val promoCodeOperations: PromoCodeOperations,
    private val toaster: Toaster,
    private val codeInputFilter: AlphanumericSanitizer,
    private val eventBus: EventBus,
    private val promoCodesAnalytics: PromoCodeAnalytics
) : BaseViewModel() {

    /**
     * Every change goes through copy() on the current value, so fields that a step does not touch
     * keep their previous values.
     */
    private val state = MutableStateFlow(PromoCodeControllerState())

    val stateFlow: StateFlow<PromoCodeControllerState> = state

    /**
     * Reading this before setBundle has run throws, so the coroutine in onCreate depends on
     * setBundle being called first.
     */
    private lateinit var bundle: PromoCodesBundle

    fun setBundle(bundle: PromoCodesBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // With no link, or a link without a code, the state is left untouched and the input
            // stays empty.
            val code = bundle.link?.code
            if (code != null) {
                state.value = state.value.copy(
                    code = code
                )
            }
        }
    }

    fun onBackPressed(): Boolean {
        appRouter.exit()
        return true
    }

    /**
     * Any earlier validation error is cleared as soon as the user edits the code.
     */
    fun onCodeChanged(code: String) {
        state.value = state.value.copy(
            code = codeInputFilter.removeNonAlphanumeric(code).toString(),
            validationError = null
        )
    }

    fun onSubmitButtonClicked() {
        viewScope.launch {
            // The code is trimmed and lowercased with the default locale, and a null code becomes
            // an empty string, so " AB12 " is sent as "ab12".
            exceptionsHandler(
                block = {
                    val code = state.value.code?.trim()?.lowercase(Locale.getDefault()).orEmpty()
                    val validation = codeValidator.validateCode(code)
                    if (validation is ValidationResult.Error) {
                        // A failed validation only sets the message; isLoading is never raised and
                        // no redemption request is made.
                        state.value = state.value.copy(
                            validationError = validation.message
                        )
                        // This return leaves only the block, so the redemption steps below are
                        // skipped.
                        return@exceptionsHandler
                    }
                    state.value = state.value.copy(
                        isLoading = true
                    )
                    promoCodeOperations.redeemPromoCode(code).let { result ->
                        state.value = state.value.copy(
                            isLoading = false
                        )
                        // isLoading has already been reset above, so both branches start with the
                        // spinner off.
                        when (result) {
                            is PromoCodeResult.Success -> {
                                toaster.showSuccess(result.message)
                                promoCodesAnalytics.trackAddCode()
                                // Notify listeners that the wallet balance has changed
                                eventBus.register(QueueRegistry.getQueue("WALLET_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java, true), WalletBalanceChangedEvent())
                                // The screen closes only on success; on error it stays open to
                                // show the message.
                                appRouter.exit()
                            }
                            is PromoCodeResult.Error -> {
                                // The server's message goes into validationError, so it appears
                                // where client-side validation errors are shown.
                                state.tryEmit(state.value.copy(validationError = result.message))
                                promoCodesAnalytics.trackAddCode(result.message)
                            }
                        }
                    }
                },
                onError = {
                    state.value = state.value.copy(
                        isLoading = false
                    )
                    promoCodesAnalytics.trackAddCode(getErrorMessage(it))
                    RxErrorReporter.logThrowable(it, RxCrimeScene.capture())
                    if (it is BaseApiException) {
                        // Only BaseApiException provides a message for the toast; other errors are
                        // logged and tracked, but nothing is shown to the user.
                        toaster.showError(it.firstErrorMsg)
                    }
                }
            )
        }
    }

    data class PromoCodeControllerState(
        val isLoading: Boolean = false,
        val code: String? = null,
        val validationError: String? = null
    )

}
