/*
 * Compose helpers for gating a click behind a set of runtime permissions and for offering a dialog
 * that sends the user to the app's system settings page. getDialogStateNew builds the remembered
 * dialog state, clickWithMultiplePermissionCheck turns it visible when permissions are denied
 * without a rationale, and ShowSettingsDialog renders it while it is visible. The same
 * MutableState has to be passed to all three so the click handler and the dialog see one flag.
 */
package app.permissions.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource as getString
import com.lalafo.R.string as StringResources
import classifieds.yalla.shared.compose.widgets.AlertDialogButton
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.compose.widgets.AlertDialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import app.resources2.DrawableIds

@Composable
fun ShowSettingsDialog(
    dialogState: MutableState<AlertDialogState>,
) {
    // Nothing is composed while the flag is false, so hiding the dialog from any button removes it
    // on the next recomposition.
    if (dialogState.value.show) {
        val context = LocalContext.current
        AlertDialog(
            state = dialogState.value,
            onDismissRequest = { onDismissDialog(dialogState) },
            onLeftClick = {
                onCancelDialog(dialogState)
            },
            onRightClick = {
                openAppSettings(dialogState, context)
            },
            isCancelable = false)
    }
}

/**
 * Hides the dialog first, then opens this app's details page in system settings.
 */
private fun openAppSettings(
    dialogState: MutableState<AlertDialogState>,
    context: Context,
) {
    dialogState.value = dialogState.value.copy(
        show = false,
    )
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        // For a package named example.app this builds the URI "package:example.app", which the
        // settings action uses to pick the app.
        val uri = Uri.fromParts(
            "package",
            context.packageName, null
        )
        it.data = uri
        context.startActivity(it)
    }
}

/**
 * Dismissing and cancelling both only clear the flag, so neither runs the gated action.
 */
private fun onDismissDialog(dialogState: MutableState<AlertDialogState>) {
    dialogState.value = dialogState.value.copy(
        show = false,
    )
}

private fun onCancelDialog(dialogState: MutableState<AlertDialogState>) {
    dialogState.value = dialogState.value.copy(
        show = false,
    )
}

@ExperimentalPermissionsApi
@Composable
fun clickWithMultiplePermissionCheck(
    permissionState: MultiplePermissionsState,
    dialogState: MutableState<AlertDialogState>,
    requestPermission: Boolean = false,
    showSettingsDialog: Boolean = true,
    onClick: () -> Unit,
    ): () -> Unit {
    // The lambda is rebuilt whenever any of these keys changes, so it never calls a stale onClick
    // or writes to an old dialog state.
    return remember(permissionState, onClick, requestPermission, showSettingsDialog, dialogState) {
        {
            if (permissionState.allPermissionsGranted) {
                onClick()
            } else if (permissionState.shouldShowRationale) {
                // When a rationale is due, the system request is launched again instead of running
                // the action.
                permissionState.launchMultiplePermissionRequest()
            } else if (!permissionState.allPermissionsGranted && !permissionState.shouldShowRationale) {
                // Denied without rationale: request again, offer the settings dialog, or just run the action
                if (requestPermission) {
                    permissionState.launchMultiplePermissionRequest()
                } else {
                    if (showSettingsDialog) {
                        // With the defaults requestPermission = false and showSettingsDialog =
                        // true, a denial without rationale ends here and shows the settings dialog
                        // rather than running onClick. Android also reports no rationale before a
                        // permission has ever been requested.
                        dialogState.value = dialogState.value.copy(
                            show = true,
                        )
                    } else {
                        // Runs the action even though permissions are missing, so onClick must
                        // cope without them.
                        onClick()
                    }
                }
            }
        }
    }
}


@Composable
fun getDialogStateNew(
    @StringRes titleRes: Int?,
    @StringRes messageRes: Int? = null,
    ): MutableState<AlertDialogState> {
    // A null resource id becomes an empty title or message below.
    val title = titleRes?.let { getString(it) }
    val message = messageRes?.let { getString(it) }
    val cancel = getString(StringResources.all_cancel)
    val settings = getString(StringResources.all_go_to_settings)
    // remember has no keys, so the texts resolved on the first composition are kept even if the
    // resources resolve differently later.
    return remember {
        // The left button is cancel and the right one opens settings, matching onLeftClick and
        // onRightClick in ShowSettingsDialog; the dialog starts hidden and non-cancelable.
        mutableStateOf(
            AlertDialogState(
                show = false,
                title = title ?: "",
                message = message ?: "",
                iconResId = DrawableIds.ic_warning,
                isCancelable = false,
                leftButton = AlertDialogButton(
                    text = cancel,
                    style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT,
                    ),
                rightButton = AlertDialogButton(
                    text = settings,
                    style = AlertDialogButtonStyle.OUTLINED_SUBMIT,
                    )
                )
        )
    }
}
