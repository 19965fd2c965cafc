/*
 * Drives the payment feedback screen and exposes the comment field, a loading flag and a completed
 * flag as state flows for the view. Text edits go through whitespace filtering and a
 * minimum-length check before they replace the field state. The primary button sends the comment
 * and then marks the screen completed. After that, both the button and back only close the screen.
 * Before completion, back and decline send a decline and then close. Sending and declining both
 * read bundle's uuid, so bundle must be set first.
 */
package classifieds.yalla.features.payment.feedback

import toast.Toaster
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.utils.HtmlUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PaymentFeedbackViewModel(
    private val router: AppRouter,
    private val operations: PaymentFeedbackOperations,
    private val analytics: PaymentsAnalytics,
    private val toaster: Toaster
) : BaseViewModel() {
    lateinit var bundle: PaymentFeedbackBundle

    /**
     * Seeded once from operations at construction, and onInputChanged replaces it as a whole.
     */
    private val inputState = MutableStateFlow<InputVM>(operations.getInputModel())
    val inputFlow: StateFlow<InputVM> = inputState
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading
    /**
     * Set to true only after a send succeeds, and it switches what the button and back do.
     */
    private val completed = MutableStateFlow(false)
    val completedFlow: StateFlow<Boolean> = completed

    private fun closeScreen() = router.popToRoot()

    private fun declineAndClose() {
        viewScope.launch {
            // Decline runs to completion before the screen closes; a failed decline is logged and the
            // screen still closes.
            exceptionsHandler(
                block = {
                    declineFeedback()
                },
                onError = {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.default())
                }
            )
            closeScreen()
        }
    }

    /**
     * Storage is cleared and the close event is tracked only if the decline call returns without
     * throwing.
     */
    private suspend fun declineFeedback() {
        val uuid = bundle.uuid
        operations.declineFeedback(uuid)
        operations.clearStorage()
        analytics.trackPaymentFeedback(value = "close")
    }

    /**
     * Trims the ends first, then applies HtmlUtils' space filtering to the trimmed text.
     */
    private fun filterSpaces(text: String): String {
        return HtmlUtils.getFilteredSpaceString(HtmlUtils.trimWhitespace(text))
    }

    fun handleBack(): Boolean {
        if (completedFlow.value) {
            closeScreen()
        } else {
            declineAndClose()
        }
        // Back is always reported as handled, so the default back navigation never runs.
        return true
    }

    fun onInputChanged(input: InputVM) {
        val text = filterSpaces(input.value)
        // Length is measured after filtering, so input of only spaces counts as 0 and fails a
        // minLength of 1. A null minLength throws here.
        val isError = text.length < inputState.value.minLength!!
        val errorMessage = if (isError) input.errorMinLength.orEmpty() else ""
        inputState.value = input.copy(value = text, isError = isError, errorMinLength = errorMessage)
    }

    fun onPrimaryButtonClick() {
        viewScope.launch {
            if (completedFlow.value) {
                closeScreen()
            } else {
                exceptionsHandler(
                    block = {
                        loading.value = true
                        analytics.trackPaymentFeedback(value = "tap", comment = inputFlow.value.value)
                        operations.sendFeedback(bundle.uuid, inputFlow.value.value)
                        operations.clearStorage()
                        loading.value = false
                        completed.value = true
                    },
                    onError = {
                        RxErrorReporter.logThrowable(it, RxCrimeScene.default())
                        loading.value = false
                        if (it is BaseApiException) {
                            toaster.showMessage(it.errorMessage)
                        }
                    }
                )
            }
        }
    }

    fun onDeclineClick() {
        declineAndClose()
    }

    override fun onAttachView() {
        super.onAttachView()
        viewScope.launch {
            analytics.trackPaymentFeedback(value = "view")
        }
    }
}
