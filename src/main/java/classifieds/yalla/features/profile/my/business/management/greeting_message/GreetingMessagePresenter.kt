/*
 * Backs a screen that edits a business profile's greeting message, made of an on/off switch and a
 * text. When the view attaches, the current profile's greeting fills the state flows that the view
 * observes. Saving checks the text and sends a features update; switching off sends that update at
 * once. The `hasChanges` flag decides whether back press opens a discard-changes dialog. Its
 * result is registered under request code 593 in onCreate and unregistered in onDestroy. A
 * successful update shows a toast and leaves the screen; a failure puts the switch back to its
 * saved value.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.edit.data.api.GreetingMessage
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesUpdateRequest
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogScreen
import app.resources2.DrawableIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import results.ResultHandler
import app.resources4.StringResources
import toast.Toaster

class GreetingMessagePresenter(
  private val router: AppRouter,
  private val businessOperations: BusinessOperations,
  private val localizedResources: LocalizedResources,
  private val greetingMessageStorage: GreetingMessageStorage,
  private val toaster: Toaster,
  private val resultHandler: ResultHandler,
  private val analytics: GreetingMessageAnalytics
) : BasePresenter<GreetingMessageView>(), BackPressHandler {

  companion object

  /**
   * Only the latest edit sets this, because each text or switch change overwrites it. Each edit
   * compares against the value just before it, not against the loaded profile.
   */
  private var hasChanges = false

  private val turnOn = MutableStateFlow(false)
  val turnOnFlow: StateFlow<Boolean> = turnOn
  private val loading = MutableStateFlow(false)
  val loadingFlow: StateFlow<Boolean> = loading
  private val messageState = MutableStateFlow("")
  val messageFlow: StateFlow<String> = messageState
  private val errorMessage = MutableStateFlow("")
  val errorMessageFlow: StateFlow<String> = errorMessage

  /**
   * Always returns true, so the back press is consumed either way. The dialog uses request code
   * 593, and onCreate handles its answer.
   */
  override fun onBackPressed(): Boolean {
    if (hasChanges) {
      router.navigateToScreen(
        AlertButtonsListDialogScreen(
          AlertButtonsListDialogBundle(
            requestCode = 593,
            title = localizedResources.getString(StringResources.profile_management__cancel_changes),
            message = localizedResources.getString(StringResources.profile_management__if_you_cancel_changes_they_will_not_be_saved),
            iconResId = DrawableIds.ic_warning,
            buttons = listOf(
              AlertButtonList.Edit(localizedResources.getString(StringResources.all_edit)),
              AlertButtonList.Cancel(localizedResources.getString(StringResources.all_cancel))
            ),
            withTracking = true
          )
        )
      )
    } else {
      router.goBack()
    }
    return true
  }

  override fun onCreate() {
    super.onCreate()
    presenterScope.launch { greetingMessageStorage.hideGreetingMessageBadge() }
    resultHandler.registerResult<AlertButtonsListDialogResult>(
      593
    ) { result ->
      if (result.button is AlertButtonList.Cancel) {
        router.goBack()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    resultHandler.unregisterResult(593)
  }

  override fun onAttachView(view: GreetingMessageView) {
    super.onAttachView(view)

    viewScope.launch {
      // With no current profile, the flows keep their defaults: switch off and empty text.
      businessOperations.getCurrentProfile()?.let { profile ->
        turnOn.value = profile.features.greetingMessage?.isActive == true
        messageState.value = profile.features.greetingMessage?.text ?: ""
      }
    }
  }

  fun onMessageChanged(message: String) {
    // Must compare before the assignment below, or the text would always equal itself. Clearing
    // the error removes a stale validation message as soon as the user types.
    hasChanges = message != messageState.value

    messageState.value = message

    errorMessage.value = ""
  }

  fun onSaveClicked() {
    // Checks run in order: empty, shorter than 20, longer than 1000. For example, 15 characters
    // shows the minimum-length error. 1001 characters returns without setting any error and
    // without saving.
    if (messageState.value.isEmpty()) {
      errorMessage.value = localizedResources.getString(StringResources.profile_management__add_a_message)
      return
    }

    if (messageState.value.length < 20) {
      errorMessage.value = localizedResources.getString(StringResources.profile_management__the_message_must_be_at_least_20_characters_long)
      return
    }

    if (messageState.value.length > 1000) {
      return
    }

    updateProfile(turnOn.value, messageState.value)
  }

  fun onTurnOnChanged(isTurnOn: Boolean) {
    // Analytics fires only when the value actually differs from the current one.
    hasChanges = turnOn.value != isTurnOn

    if (hasChanges) {
      analytics.trackSwitchToggle(isEnable = isTurnOn)
    }

    turnOn.value = isTurnOn

    // Turning off saves at once, while turning on waits for Save.
    if (!isTurnOn) {
      updateProfile(isTurnOn, messageState.value)
    }
  }

  private fun updateProfile(isTurnOn: Boolean, message: String) {
    var messageTmp = message
    var greetingMessage = ""
    // With no profile, this stays the opposite of the requested state, so a failed call flips the
    // switch back.
    var savedTurnOn = !isTurnOn
    businessOperations.getCurrentProfile()?.let { profile ->
      savedTurnOn = profile.features.greetingMessage?.isActive == true
      // When switching off, the already saved text is sent instead of unsaved edits
      if (!isTurnOn && profile.features.greetingMessage != null) {
        greetingMessage = profile.features.greetingMessage?.text ?: ""

        // For example, if the saved text is "Welcome to our store!" and the field holds an unsaved
        // edit, the saved text is sent. When turning on, greetingMessage stays "", so any
        // non-empty message counts as changed below.
        if (message != greetingMessage) {
          messageTmp = greetingMessage
        }
      }
    }

    viewScope.launch {
      loading.value = true

      exceptionsHandler(
        block = {
          val builder = FeaturesUpdateRequest.builder()
          builder.setGreetingMessage(GreetingMessage(isTurnOn, messageTmp))
          val request = FeaturesRequest(builder.build())
          businessOperations.editBusinessFeatures(request)

          loading.value = false

          if (message != greetingMessage) {
            // Tracks the caller's message, not the text actually sent. Switching off with text
            // equal to the saved text tracks nothing.
            analytics.trackSaveMessage(message = message)
          }

          if (isTurnOn) {
            toaster.show(localizedResources.getString(StringResources.profile_management__you_have_enabled_greeting_messages))
          } else {
            toaster.show(localizedResources.getString(StringResources.profile_management__you_have_disabled_greeting_messages))
          }

          router.goBack()
        },
        onError = { exception ->
          loading.value = false

          turnOn.value = savedTurnOn

          logThrowable(exception, RxCrimeScene.create())

          if (exception is BaseApiException) {
            // Only API exceptions show their message; other failures are just logged.
            toaster.showError(exception.errorMessage)
          }
        }
      )
    }
  }
}
