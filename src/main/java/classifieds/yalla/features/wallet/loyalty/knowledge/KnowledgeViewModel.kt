/*
 * Drives a loyalty help screen that shows expandable questions and a callback form for contacting
 * sales. onCreate registers a handler for phone-code picker results, loads the question list
 * directly, and starts a coroutine that fetches the callback form state; onDestroy removes the
 * handler. Tapped questions are kept as a list of ids in a state flow, and each tap adds or
 * removes one id. The phone form lives in phoneState, which stays null until the load succeeds, so
 * the picker, phone edits and send all do nothing before that. Sending checks the phone, posts a
 * callback request with the user's name, email and business flag, logs analytics, and raises and
 * lowers the sending flags.
 */
package classifieds.yalla.features.wallet.loyalty.knowledge

import classifieds.yalla.shared.conductor.ViewMarker
import validation.PhoneValidator
import loading.LoadingState
import results.ResultHandler
import callback.CallBackFormState
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.callback.CallBackFormOperations
import classifieds.yalla.features.wallet.loyalty.LoyaltyAnalytics
import classifieds.yalla.shared.StringValidator
import toast.Toaster
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes
import expandable.ExpandableItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KnowledgeViewModel(
    private val router: AppRouter,
    private val resStorage: ResourceStorage,
    private val getLoyaltyQuestionsUseCase: LoyaltyQuestionsUseCase,
    private val businessOperations: BusinessOperations,
    private val phoneValidator: PhoneValidator,
    private val userStorage: UserStorage,
    private val callBackFormOperations: CallBackFormOperations,
    private val analytics: LoyaltyAnalytics,
    private val toaster: Toaster,
    private val screenResultHandler: ResultHandler,
    private val getLoyaltyCallbackUseCase: GetLoyaltyCallbackItemUseCase
) : BasePresenter<ViewMarker>(), BackPressHandler {

    private val questions = MutableStateFlow(emptyList<ExpandableItem>())
    /**
     * Ids of tapped questions, kept in tap order; toggleSelection adds an id or removes it.
     */
    private val selectedItems = MutableStateFlow(emptyList<Int>())
    val selectedItemsFlow: StateFlow<List<Int>> = selectedItems
    private val formState = MutableStateFlow(LoadingState())
    /**
     * Stays null until loadForm succeeds, and again if loading fails; every form method checks for
     * null first and then does nothing.
     */
    private val phoneState = MutableStateFlow<CallBackFormState?>(null)
    val formStateFlow: StateFlow<LoadingState> = formState
    val phoneStateFlow: StateFlow<CallBackFormState?> = phoneState
    /**
     * Separate from formState.sending: it is set to true once a send passes validation and stays
     * true until the view calls clearSending.
     */
    private val sending = MutableStateFlow(false)
    val getSending: StateFlow<Boolean> = sending

    override fun onCreate() {
        super.onCreate()
        // Results that come back with request code 602 from SelectPhoneCodeScreen are routed to
        // applyPhoneCode; onDestroy unregisters the same code.
        screenResultHandler.register<SelectPhoneCodeResult>(SELECT_PHONE_CODE_REQUEST_CODE, ::applyPhoneCode)
        questions.value = getLoyaltyQuestionsUseCase.loadQuestions()
        loadForm()
    }

    override fun onDestroy() {
        super.onDestroy()
        screenResultHandler.unregister(SELECT_PHONE_CODE_REQUEST_CODE)
    }

    private fun loadForm() {
        presenterScope.launch {
            exceptionsHandler({
                formState.value = formState.value.copy(loading = true)
                phoneState.value = getLoyaltyCallbackUseCase.getCallbackItem(resStorage.getString(StringRes.loyalty_contact_sales))
                formState.value = formState.value.copy(loading = false)
            }, {
                // The loading flag is also cleared on failure, so a failed load does not leave the
                // form marked as loading.
                formState.value = formState.value.copy(loading = false)
                RxErrorReporter.report(it, RxCrimeScene.create())
            })
        }
    }

    fun onQuestionsFlow(): StateFlow<List<ExpandableItem>> = questions

    fun onItemClick(item: ExpandableItem, index: Int) {
        viewScope.launch {
            // The index is only a bounds check against the current list. If it falls outside the
            // list, nothing is logged or toggled, while the id that is used comes from item.
            questions.value.getOrNull(index) ?: return@launch
            analytics.onQuestionTap(item.id)
            toggleSelection(item.id)
        }
    }

    fun toggleSelection(id: Int) {
        // A copy is edited and then assigned, so the flow sees a new value. For example, toggling
        // 5 on [3, 5] gives [3], and toggling 7 gives [3, 7].
        val list = selectedItems.value.toMutableList()
        if (list.contains(id)) {
            list.remove(id)
        } else {
            list.add(id)
        }
        selectedItems.value = list
    }

    fun openPhoneCodePicker() {
        phoneState.value?.let {
            // Passes the current phone code so the picker can start from it.
            router.navigateTo(SelectPhoneCodeScreen(SelectPhoneCodeBundle(SELECT_PHONE_CODE_REQUEST_CODE, it.phoneCode)))
        }
    }

    private fun applyPhoneCode(data: SelectPhoneCodeResult) {
        // If phoneState is null, the picked code is dropped and the state stays null.
        phoneState.value = phoneState.value?.copy(phoneCode = data.selectedPhoneCode)
    }

    fun onPhoneChanged(phone: String) {
        phoneState.value?.let { state ->
            val currentState = if (phone != state.phone) state.copy(phone = phone) else state
            // The phone is validated on every edit. The error message is stored, or an empty
            // string clears it.
            val phoneValidationResult = phoneValidator.validate(phone = phone)
            phoneState.value = if (phoneValidationResult.hasError) {
                currentState.copy(phoneError = phoneValidationResult.errorMessage)
            } else {
                currentState.copy(phoneError = "")
            }
        }
    }

    companion object {
        const val SELECT_PHONE_CODE_REQUEST_CODE = 602
    }

    fun onSendClicked() {
        phoneState.value?.let {
            val validationResult = phoneValidator.validate(it.phone)
            if (validationResult.hasError) {
                phoneState.value = it.copy(phoneError = validationResult.errorMessage)
            } else {
                phoneState.value = it.copy(phoneError = "")
                sending.value = true
                // The code and number are joined with no separator, so "+996" and "555123456" give
                // "+996555123456".
                val phone = it.phoneCode.code + it.phone
                presenterScope.launch {
                    exceptionsHandler({
                        formState.value = formState.value.copy(sending = true)
                        // The request is tagged "manage_profile" while the analytics event below
                        // is tagged "loyalty". Name and email are read from storage separately for
                        // each call.
                        callBackFormOperations.sendRequest(
                            "manage_profile",
                            phone,
                            name = userStorage.getName(),
                            email = userStorage.getEmail(),
                            isBusinessAccount = businessOperations.isBusinessAccount()
                        )
                        analytics.onCallbackForm(
                            "loyalty",
                            phone = phone,
                            name = userStorage.getName(),
                            email = userStorage.getEmail(),
                            isBusinessAccount = businessOperations.isBusinessAccount()
                        )
                        formState.value = formState.value.copy(sending = false)
                    }, {
                        formState.value = formState.value.copy(sending = false)
                        RxErrorReporter.report(it, RxCrimeScene.create())
                        // A toast appears only for API exceptions that have a valid message. Other
                        // failures are only reported.
                        if (it is BaseApiException && StringValidator.isValid(it.message)) {
                            toaster.show(it.message)
                        }
                    })
                }
            }
        }
    }

    fun clearSending() {
        sending.value = false
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the back press by navigating back through the router.
        router.goBack()
        return true
    }
}
