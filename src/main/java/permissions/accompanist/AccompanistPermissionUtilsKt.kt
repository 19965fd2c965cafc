/*
 * Gates a click behind a runtime permission and, when the permission is denied without a
 * rationale, shows a dialog that opens this app's system settings page. getDialogState creates the
 * shared dialog state, hidden at first; clickWithPermissionCheck sets it to shown, and
 * ShowDialogForSettings renders it. Every dialog button sets show back to false, so both helpers
 * must receive the same state object.
 */
package permissions.accompanist

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.compose.stringResource
import app.resources2.DrawableIds
import app.resources4.StringResources
import callbacks.ClickAction
import classifieds.yalla.shared.compose.widgets.AlertDialogButton
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.compose.widgets.alertDialog
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@Composable
fun ShowDialogForSettings(dialogState: MutableState<AlertDialogState>) {
    // Nothing is composed while the state is hidden, so the dialog appears only after
    // handlePermissionClick sets show to true.
    if (dialogState.value.show) {
        val context = LocalContext.current

        alertDialog(
            state = dialogState.value,
            onDismissAction = remember(dialogState) {
                ClickAction { dismissDialogOnDismiss(dialogState) }
            },
            onCancelAction = remember(dialogState) {
                ClickAction { dismissDialogOnCancel(dialogState) }
            },
            onConfirmAction = remember(context, dialogState) {
                ClickAction { openAppSettings(dialogState, context) }
            },
            dismissOnClickOutside = false
        )
    }
}

private fun openAppSettings(
    dialogState: MutableState<AlertDialogState>,
    context: Context
) {
    // The dialog is hidden before settings opens, so it is already gone when the user comes back.
    dialogState.value = dialogState.value.copy(show = false)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // A package URI naming this app makes the settings screen open on this app's own details page.
    intent.data = Uri.fromParts("package", context.packageName, null)
    context.startActivity(intent)
}

private fun dismissDialogOnDismiss(dialogState: MutableState<AlertDialogState>) {
    dialogState.value = dialogState.value.copy(show = false)
}

private fun dismissDialogOnCancel(dialogState: MutableState<AlertDialogState>) {
    dialogState.value = dialogState.value.copy(show = false)
}

/**
 * The action is remembered on all four inputs, so a new one is built only when one of them
 * changes; the permission status is read at click time, not at composition.
 */
@Composable
fun clickWithPermissionCheck(
    permissionState: PermissionState,
    dialogState: MutableState<AlertDialogState>,
    requestPermissionFirst: Boolean = false,
    onClick: ClickAction,
) = remember(permissionState, onClick, requestPermissionFirst, dialogState) {
    ClickAction {
        handlePermissionClick(
            permissionState, onClick, requestPermissionFirst, dialogState
        )
    }
}

private fun handlePermissionClick(
    permissionState: PermissionState,
    onClick: ClickAction,
    requestPermissionFirst: Boolean,
    dialogState: MutableState<AlertDialogState>
) {
    // Checked in order: a granted status runs the wrapped click, a rationale status launches the
    // system request again, and any remaining denied status falls through to the settings dialog.
    if (permissionState.status.isGranted) {
        onClick.invoke()
    } else if (permissionState.status.shouldShowRationale) {
        permissionState.launchPermissionRequest()
    } else if (!permissionState.status.isGranted && !permissionState.status.shouldShowRationale) {
        // Permission denied without rationale: offer the app settings dialog
        if (requestPermissionFirst) {
            // With requestPermissionFirst, the system request is launched and the dialog is still
            // shown right after it, without waiting for the request result.
            permissionState.launchPermissionRequest()
        }
        dialogState.value = dialogState.value.copy(show = true)
    }
}

@Composable
fun getDialogState(titleResId: Int?, messageResId: Int? = null): MutableState<AlertDialogState> {
    // A null id gives empty title or message text.
    val title = titleResId?.let { stringResource(titleResId) }
    val message = messageResId?.let { stringResource(messageResId) }
    val cancelText = stringResource(StringResources.all_cancel)
    val goToSettingsText = stringResource(StringResources.all_go_to_settings)

    // remember has no keys, so the strings resolved here are captured on first composition only;
    // later id or locale changes do not update the state.
    return remember {
        mutableStateOf(
            AlertDialogState(
                show = false,
                title = title ?: "",
                message = message ?: "",
                iconResId = DrawableIds.ic_warning,
                cancelable = false,
                leftButton = AlertDialogButton(
                    text = cancelText,
                    style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT
                ),
                rightButton = AlertDialogButton(
                    text = goToSettingsText,
                    style = AlertDialogButtonStyle.OUTLINED_SUBMIT
                )
            )
        )
    }
}
