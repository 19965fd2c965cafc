/*
 * Base view model for the ad posting screens, holding the state of two dialogs as StateFlows for
 * the UI to observe: a leave confirmation and a blocking info dialog with a retry button. Every
 * show or hide copies the current state and flips only show, keeping the texts built at
 * construction. A back press opens the leave dialog; the screen is only left through
 * closePostingFlow, which hides it and pops the screen.
 */
package classifieds.yalla.features.ad.postingv2

import results.ResultHandler
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.compose.widgets.AlertDialogButton
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class PostingViewModel(
    protected val resultHandler: ResultHandler,
    val router: AppRouter,
    val resStorage: LocalizedResources,
) : BaseViewModel(), BackPressHandler {

    /**
     * The strings are read from resStorage once, when the instance is created; later copies reuse
     * them.
     */
    private val _showConfirmExitDialog = MutableStateFlow(
        AlertDialogState(
            show = false,
            title = resStorage.getString(StringResources.profile__are_you_sure_to_leave),
            message = resStorage.getString(StringResources.profile__information_will_not_be_saved),
            iconResId = DrawableIds.ic_warning,
            leftButton = AlertDialogButton(
                text = resStorage.getString(StringResources.all_cancel),
                style = AlertDialogButtonStyle.OUTLINED_SUBMIT
            ),
            rightButton = AlertDialogButton(
                text = resStorage.getString(StringResources.profile__leave),
                style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT
            )
        )
    )
    val showConfirmExitDialog: StateFlow<AlertDialogState> =
        _showConfirmExitDialog

    /**
     * The dialog cannot be cancelled and has only a middle button, so onRetry is the one path that
     * hides it.
     */
    private val _showInfoDialog = MutableStateFlow(
        AlertDialogState(
            show = false,
            title = resStorage.getString(StringResources.posting_confirm_exit),
            iconResId = DrawableIds.ic_warning,
            isCancelable = false,
            middleButton = AlertDialogButton(
                text = resStorage.getString(StringResources.all_retry),
                style = AlertDialogButtonStyle.SUBMIT
            ),
        )
    )
    val showInfoDialog: StateFlow<AlertDialogState> =
        _showInfoDialog

    /**
     * Always returns true, so the back press is consumed here and never falls through to default
     * handling.
     */
    override fun onBackPressed(): Boolean {
        // On a MutableStateFlow tryEmit never suspends or fails, so it works as a plain value
        // update.
        _showConfirmExitDialog.tryEmit(_showConfirmExitDialog.value.copy(show = true))
        return true
    }

    /**
     * Same effect as hideConfirmExitDialog; both are open, so subclasses can extend either one
     * separately.
     */
    open fun cancelExitDialog() {
        _showConfirmExitDialog.tryEmit(_showConfirmExitDialog.value.copy(show = false))
    }

    open fun hideConfirmExitDialog() {
        _showConfirmExitDialog.tryEmit(_showConfirmExitDialog.value.copy(show = false))
    }

    open fun closePostingFlow() {
        _showConfirmExitDialog.tryEmit(_showConfirmExitDialog.value.copy(show = false))
        router.popScreen()
    }

    /**
     * Replaces only the message, so a second call while the dialog is visible overwrites the first
     * message.
     */
    fun showInfoAlertDialog(message: String) {
        _showInfoDialog.tryEmit(_showInfoDialog.value.copy(show = true, message = message))
    }

    /**
     * The base version only hides the dialog; any real retry work comes from an override.
     */
    open fun onRetry() {
        _showInfoDialog.tryEmit(_showInfoDialog.value.copy(show = false))
    }
}
