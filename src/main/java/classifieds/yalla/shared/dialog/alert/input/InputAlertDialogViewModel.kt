/*
 * Drives a one-field text input dialog. bindBundle must run first: it stores the bundle, fills the
 * title, message and button text, and creates an empty required input, all exposed as read-only
 * state flows. Each edit checks the input again and turns the submit button on or off. Submit or
 * back reports a result under the bundle's request code, then pops to root.
 */
package classifieds.yalla.shared.dialog.alert.input

import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.dialog.alert.input.model.InputAlertDialogBundle
import classifieds.yalla.shared.dialog.alert.input.model.InputAlertDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.utils.HtmlUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import results.ResultHandler

class InputAlertDialogViewModel(
  private val router: AppRouter,
  private val resultHandler: ResultHandler
) : BaseViewModel() {

  /**
   * Set only by bindBundle; calling onBackPressed or onSubmitClicked before it throws because the
   * property is still uninitialized.
   */
  private lateinit var bundle: InputAlertDialogBundle

  private val titleFlow = MutableStateFlow<String?>(null)
  private val messageFlow = MutableStateFlow<String?>(null)
  /**
   * Starts disabled with no text, so submit stays off until the user types something.
   */
  private val submitButtonFlow = MutableStateFlow(SubmitButtonState())
  private val inputVmFlow = MutableStateFlow<InputVM?>(null)

  val title: StateFlow<String?> = titleFlow
  val message: StateFlow<String?> = messageFlow
  val submitButtonState: StateFlow<SubmitButtonState> = submitButtonFlow
  val inputVm: StateFlow<InputVM?> = inputVmFlow

  data class SubmitButtonState(
    val text: String? = null,
    val enabled: Boolean = false
  )

  fun onBackPressed(): Boolean {
    /**
     * Back reports status false with no text, and returning true marks the press as handled.
     */
    resultHandler.onResult(bundle.requestCode, InputAlertDialogResult(false))
    router.popToRoot()
    return true
  }

  fun onInputChanged(inputVM: InputVM) {
    // Only an empty value is an error: "" sets isError true, while "  " counts as filled because
    // isEmpty, not isBlank, is checked.
    inputVmFlow.value = inputVM.copy(isError = inputVM.value.isEmpty())
    // Reads the value just stored, so the button's enabled flag always matches the current error
    // flag.
    submitButtonFlow.value =
      submitButtonFlow.value.copy(enabled = !inputVmFlow.value!!.isError)
  }

  fun onSubmitClicked() {
    val vm = inputVmFlow.value!!
    // Trims whitespace first, then collapses blank lines, before the text is handed back.
    val enteredText = HtmlUtils.collapseBlankLines(HtmlUtils.trimWhitespace(vm.value))
    resultHandler.onResult(bundle.requestCode, InputAlertDialogResult(true, enteredText))
    router.popToRoot()
  }

  fun bindBundle(bundle: InputAlertDialogBundle) {
    this.bundle = bundle
    titleFlow.value = bundle.title
    messageFlow.value = bundle.message
    submitButtonFlow.value = submitButtonFlow.value.copy(text = bundle.buttonTitle)
    inputVmFlow.value = InputVM(
      id = RandomUtils.randomUuidHashCode().toString(),
      placeholder = bundle.editHint.orEmpty(),
      value = "",
      isError = false,
      subLabel = "",
      maxLength = 1000,
      isRequired = true,
      blockKind = BlockKind.Input,
      blockType = BlockType.Text,
      keyboardActionType = KeyboardActionType.Default
    )
  }

}
