/*
 * Runs the change-password screen: three password fields, each held in its own state flow, a
 * submit action that checks them and calls the change-password operation, and back-press handling.
 * Text edits flow in through the change handlers. Collectors started in onCreate re-validate each
 * field and write the error flag back into the same flow. Submit validates all fields again on the
 * spot, then runs the request in viewScope while isLoading is set, and shows a toast for the
 * result.
 */
package classifieds.yalla.features.settings.change_password

import app.auth.validation.AuthInputValidator
import forms.PasswordFieldState
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.model3.ChangePasswordBody
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.business.validation.ValidationResult

class ChangePasswordViewModel(
  private val changePasswordOperations: ChangePasswordOperations,
  private val authValidator: AuthInputValidator,
  private val resStorage: LocalizedResources,
  private val router: AppRouter,
  private val toaster: Toaster
) : BaseViewModel(), BackPressHandler {

   /**
    * Set to true just before the request and cleared on success and on failure, so the UI can
    * block repeated submits.
    */
   private val loadingState = MutableStateFlow(false)
  val isLoading: StateFlow<Boolean> = loadingState

   // Validates every distinct, non-empty password the field holds.
   private fun Flow<PasswordFieldState>.validatePassword(): Flow<ValidationResult> =
    distinctUntilChanged()
      .map { it.text }
      .filter { it.isNotEmpty() }
      .map { authValidator.validatePassword(it) }

   private val oldPasswordState = MutableStateFlow(PasswordFieldState())
  val oldPassword: StateFlow<PasswordFieldState> = oldPasswordState

   private val newPasswordState = MutableStateFlow(PasswordFieldState())
  val newPassword: StateFlow<PasswordFieldState> = newPasswordState

   private val confirmPasswordState = MutableStateFlow(PasswordFieldState())
  val confirmPassword: StateFlow<PasswordFieldState> = confirmPasswordState

  /**
   * Only the text is replaced; copy keeps the current error flag until the onCreate collector
   * re-validates it.
   */
  fun onConfirmPasswordChanged(value: String) {
    confirmPasswordState.value = confirmPasswordState.value.copy(text = value)
  }

  fun onOldPasswordChanged(value: String) {
    oldPasswordState.value = oldPasswordState.value.copy(text = value)
  }

  fun onNewPasswordChanged(value: String) {
    newPasswordState.value = newPasswordState.value.copy(text = value)
  }

  /**
   * Every check runs even after one fails, so each bad field is marked in a single pass. For
   * example, a mismatch plus a short old password gives a toast and an error on the old field.
   */
  fun onSubmitButtonClick() {
    val oldPwd = oldPassword.value.text
    val newPwd = newPassword.value.text
    val confirmNewPwd = confirmPassword.value.text
    var isError = false
    if (newPwd != confirmNewPwd) {
      toaster.showError(resStorage.getString(StringResources.entered_passwords_do_not_match))
      isError = true
    }
    // Inside with, the unqualified isError is the local var, since locals win over receiver
    // members; this.isError is the validation result.
    with(authValidator.validatePassword(oldPwd)) {
      if (this.isError) {
        oldPasswordState.value = PasswordFieldState(true, errorMessage)
        isError = true
      }
    }
    with(authValidator.validatePassword(newPwd)) {
      if (this.isError) {
        newPasswordState.value = PasswordFieldState(true, errorMessage)
        isError = true
      }
    }

    with(authValidator.validatePassword(confirmNewPwd)) {
      if (this.isError) {
        confirmPasswordState.value = PasswordFieldState(true, errorMessage)
        isError = true
      }
    }

    if (isError) return

    val changePasswordBody = ChangePasswordBody(
      currentPassword = oldPwd,
      password = newPwd,
      passwordConfirm = confirmNewPwd
    )

    // The second block handles a thrown failure: it clears loading, logs, and toasts only for the
    // two matched exception types; any other failure is logged without a message.
    viewScope.launch {
      exceptionsHandler({
        loadingState.value = true
        changePasswordOperations.changePassword(changePasswordBody)
        loadingState.value = false
        toaster.showSuccess(resStorage.getString(StringResources.password_changed_successfully))
        router.popScreen()
      }, {
        loadingState.value = false
        RxErrorReporter.logThrowable(it, RxCrimeScene.current())
        when (it) {
          is NetworkException -> {
            toaster.showError(resStorage.getLocaleTag())
          }
          is BaseApiException -> {
            // Codes below 500, such as 400, show the server's own message; 500 and above show a
            // local string.
            if (it.errorCode < 500) {
              toaster.showError(it.errorMessage)
            } else {
              toaster.showError(resStorage.getDefaultLocale())
            }
          }
        }
      })
    }
  }

  /**
   * Returns true so the press counts as handled after popping the screen.
   */
  override fun onBackPressed(): Boolean {
    router.popScreen()
    return true
  }

  override fun onCreate() {
    super.onCreate()

    // Writing back a copy with the same text emits again and re-validates that text. The loop
    // stops once the written value equals the current one, because StateFlow skips equal values.
    presenterScope.launch {
      oldPasswordState.asSharedFlow().validatePassword().collect {
        if (it.isError) {
          oldPasswordState.value = oldPasswordState.value.copy(isError = true, errorMessage = it.errorMessage)
        } else {
          oldPasswordState.value = oldPasswordState.value.copy(isError = false)
        }
      }
    }

    presenterScope.launch {
      newPasswordState.asSharedFlow().validatePassword().collect {
        if (it.isError) {
          newPasswordState.value = newPasswordState.value.copy(isError = true, errorMessage = it.errorMessage)
        } else {
          newPasswordState.value = newPasswordState.value.copy(isError = false)
        }
      }
    }

    presenterScope.launch {
      confirmPasswordState.asSharedFlow().validatePassword().collect {
        if (it.isError) {
          confirmPasswordState.value = confirmPasswordState.value.copy(isError = true, errorMessage = it.errorMessage)
        } else {
          confirmPasswordState.value = confirmPasswordState.value.copy(isError = false)
        }
      }
    }
  }
}
