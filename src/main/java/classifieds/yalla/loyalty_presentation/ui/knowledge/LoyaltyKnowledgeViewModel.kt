/*
 * Drives a loyalty knowledge screen. On creation it reads a list of question items at once, then
 * starts a coroutine that fetches a callback form. It exposes the questions, the form, the
 * selected question ids, a loading flag and a sending flag as StateFlows. Tapping a question
 * toggles its id. The phone number is checked on every edit and again on send, and a valid send
 * submits the phone code plus number with the stored user name and email, then logs analytics. The
 * sending flag stays set until hideSending is called.
 */
package classifieds.yalla.loyalty_presentation.ui.knowledge

import extensions.isTrue
import loyalty.LoyaltyInfoItem
import businessprofile.BusinessProfileProvider
import classifieds.yalla.features.profile.UserStorage
import app.navigation.ScreenNavigator
import app.resources4.StringResources
import toast.Toaster
import callback.CallbackItem
import callback.CallbackModel
import classifieds.yalla.callback.domain.use_case.CallbackGetCallbackItemUseCase
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyMaxMicroMarketsLevelProvider
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapping.toTextStyle
import mapper.Mapper
import app.business.validation.ValidationResult

class LoyaltyKnowledgeViewModel(
  private val router: ScreenNavigator,
  private val phoneValidator: Mapper<Any, ValidationResult>,
  private val toaster: Toaster,
  private val resStorage: LocalizedResources,
  private val analytics: LoyaltyAnalytics,
  private val callbackAnalytics: classifieds.yalla.callback_presentation.analytic.CallbackAnalytics,
  private val userStorage: UserStorage,
  private val loyaltyBusinessProfileProvider: BusinessProfileProvider,
  private val callbackSetCallbackFormUseCase: CallbackSetCallbackFormUseCase,
  private val getLoyaltyQuestionsUseCase: LoyaltyMaxMicroMarketsLevelProvider,
  private val getLoyaltyCallbackUseCase: CallbackGetCallbackItemUseCase
) : BaseViewModel(),
  BackPressHandler {

  private val _questions = MutableStateFlow<List<LoyaltyInfoItem>>(listOf())
  val questions: StateFlow<List<LoyaltyInfoItem>> = _questions

  /**
   * Starts as an empty model and is replaced when loadForm succeeds. Phone edits and error
   * messages are applied to it as copies.
   */
  private val _itemState = MutableStateFlow(CallbackModel.createEmpty())
  val form: StateFlow<CallbackModel> = _itemState

  /**
   * Holds question ids, not list positions, in the order they were first selected.
   */
  private val _selectedItems = MutableStateFlow<List<Int>>(listOf())
  val selectedItems: StateFlow<List<Int>> = _selectedItems

  private val _isLoading = MutableStateFlow(false)
  val isLoading: StateFlow<Boolean> = _isLoading

  private val _isSending = MutableStateFlow(false)
  val isSending: StateFlow<Boolean> = _isSending

  override fun onCreate() {
    super.onCreate()
    // Questions are assigned before loadForm, so they can show while the form is still loading.
    _questions.value = getLoyaltyQuestionsUseCase.invoke()
    loadForm()
  }


  private fun loadForm() {
    presenterScope.launch {
      exceptionsHandler({
        _isLoading.value = true
        // The fetched item is cast to CallbackItem and mapped before it replaces the form, so the
        // form keeps its empty state until this succeeds.
        val item = getLoyaltyCallbackUseCase.getCallbackItem(resStorage.getString(StringResources.loyalty_contact_sales)) as CallbackItem
        _itemState.value = item.toTextStyle()
        _isLoading.value = false
      }, {
        // Clearing the flag here as well keeps a failed load from leaving the loading state on.
        _isLoading.value = false
        RxErrorReporter.logThrowable(it, RxCrimeScene.default())
      })
    }
  }

  override fun onBackPressed(): Boolean {
    // Every back press pops to the root screen and returns true to report the event as handled.
    router.popToRoot()
    return true
  }

  fun onItemClick(item: LoyaltyInfoItem, index: Int) {
    viewScope.launch {
      // The index only checks that the position exists in the current list. The id that gets
      // toggled comes from the passed item.
      _questions.value.getOrNull(index) ?: return@launch
      analytics.onQuestionTap(item.id)
      toggleItem(item.id)
    }
  }

  /**
   * The id is added if absent and removed if present. For example, [3, 5] with id 5 gives [3], and
   * with id 7 gives [3, 5, 7]. A new list is assigned rather than mutating the current value.
   */
  fun toggleItem(id: Int) {
    val list = _selectedItems.value.toMutableList()
    if (list.contains(id)) {
      list.remove(id)
    } else {
      list.add(id)
    }
    _selectedItems.value = list
  }

  fun onPhoneChanged(phone: String) {
    val item = _itemState.value
    // The model is copied only when the number actually changed, but the error message is always
    // rewritten below.
    val updated = if (phone != item.phoneNumber) item.copy(phoneNumber = phone) else item
    val validationResult: ValidationResult = phoneValidator.map(phone)
    // A set flag carries the error message to show under the phone field
    if (!validationResult.isValid) {
      _itemState.value = updated.copy(messageError = validationResult.message)
    } else {
      // An empty message stands for no error.
      _itemState.value = updated.copy(messageError = "")
    }
  }

  fun onSendClicked() {
    val item = _itemState.value

    // Only the stored number is validated here, without the phone code.
    val validationResult = phoneValidator.map(item.phoneNumber)
    if (!validationResult.isValid) {
      _itemState.value = _itemState.value.copy(messageError = validationResult.message)
      return
    } else {
      _itemState.value = _itemState.value.copy(messageError = "")
    }

    // Set before the request starts and not cleared anywhere in this method. Only hideSending
    // resets it.
    _isSending.value = true

    // The two parts are joined with nothing between them, e.g. "+1" and "5550100" give
    // "+15550100".
    val preparedPhone = item.phoneCode + item.phoneNumber

    presenterScope.launch {
      exceptionsHandler({
        _isLoading.value = true
        val email = userStorage.userEmail()
        val name = userStorage.username()
        callbackSetCallbackFormUseCase.setCallbackForm(
          "manage_profile",
          preparedPhone,
          name,
          email,
          loyaltyBusinessProfileProvider.isEnabled(),
          false,
          null
        )
        // Analytics run only if setCallbackForm returned without throwing. Name, email and the
        // business flag are read again from their sources here.
        callbackAnalytics.onCallbackForm(
          "loyalty",
          phone = preparedPhone,
          email = userStorage.userEmail(),
          username = userStorage.username(),
          isBusiness = loyaltyBusinessProfileProvider.isEnabled()
        )
        _isLoading.value = false
      }, {
        _isLoading.value = false
        RxErrorReporter.logThrowable(it, RxCrimeScene.default())
        // A toast is shown only for a BaseApiException with a non-empty message. Any other failure
        // is only logged.
        if (it is BaseApiException && it.message?.isNotEmpty().isTrue()) {
          toaster.show(it.message)
        }
      })
    }

  }

  fun hideSending() {
    _isSending.value = false
  }
}
