/*
 * Gates a click behind an Accompanist runtime permission and offers a dialog that opens the app's
 * system settings page. getDialogState builds the remembered dialog state.
 * clickWithPermissionCheck returns a handler that either runs the action, launches the system
 * request or sets that state's show flag. ShowDialogForSettings renders the dialog while the flag
 * is set, so callers must pass the same MutableState to both.
 */
package classifieds.yalla.shared.permissions.accompanist

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import classifieds.yalla.shared.compose.widgets.AlertDialogButton
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.compose.widgets.AlertDialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import com.lalafo.R.drawable as DrawableIds
import localization.getString
import com.lalafo.R.string as StringIds

@Composable
internal fun ShowDialogForSettings(dialogState: MutableState<AlertDialogState>) {
    // Nothing is drawn while show is false, and every exit path (dismissal or either button)
    // clears the flag first.
    if (dialogState.value.show) {
        val context = LocalContext.current
        AlertDialog(
            state = dialogState.value,
            onDismissRequest = remember(dialogState) { { dialogState.value = dialogState.value.copy(show = false) } },
            onLeftClick = remember(dialogState) { { dialogState.value = dialogState.value.copy(show = false) } },
            onRightClick = {
                dialogState.value = dialogState.value.copy(show = false)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI for this app opens its own details screen, where a denied
                    // permission can be granted by hand.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            },
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun clickWithPermissionCheck(
    permissionState: PermissionState,
    dialogState: MutableState<AlertDialogState>,
    isCameraPermission: Boolean = false,
    onClick: () -> Unit,
): () -> Unit {
    // This flag survives recompositions but starts false again for a new permission state or after
    // leaving composition. It is set only in the no-rationale branch.
    val requestLaunched = remember(permissionState) { mutableStateOf(false) }
    return remember(permissionState, onClick, isCameraPermission, dialogState) {
        {
            if (permissionState.status.isGranted) {
                onClick()
            } else if (permissionState.status.shouldShowRationale) {
                permissionState.launchPermissionRequest()
            } else if (!permissionState.status.isGranted && !permissionState.status.shouldShowRationale) {
                // Example: a permission never asked has no rationale, so the first click launches
                // the request and sets the flag. After one denial, the rationale branch asks
                // again. Once the system reports no rationale again, the flag is already set, so
                // the click opens the settings dialog.
                if (!requestLaunched.value) {
                    requestLaunched.value = true
                    permissionState.launchPermissionRequest()
                } else {
                    // The settings dialog is shown only once a request has already been launched.
                    dialogState.value = dialogState.value.copy(show = true)
                }
            }
        }
    }
}

@Composable
internal fun getDialogState(
    @StringRes titleId: Int?,
    @StringRes messageId: Int? = null,
): MutableState<AlertDialogState> {
    val title = titleId?.getString()
    val message = messageId?.getString()
    val cancel = StringIds.all_cancel.getString()
    val goToSettings = StringIds.all_go_to_settings.getString()
    // The remember call has no keys, so the state is built once with the strings read on first
    // composition, and later different ids do not change it; callers only toggle show.
    return remember {
        mutableStateOf(
            AlertDialogState(
                show = false,
                title = title.orEmpty(),
                message = message.orEmpty(),
                iconResId = DrawableIds.ic_warning,
                isCancelable = false,
                leftButton = AlertDialogButton(
                    text = cancel,
                    style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT
                ),
                rightButton = AlertDialogButton(
                    text = goToSettings,
                    style = AlertDialogButtonStyle.OUTLINED_SUBMIT
                ),
            )
        )
    }
}
