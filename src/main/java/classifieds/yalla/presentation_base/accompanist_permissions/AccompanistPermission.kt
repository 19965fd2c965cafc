/*
 * Builds a Compose permission flow on Accompanist's MultiplePermissionsState and one shared
 * MutableState<AlertDialogState>. getDialogStateNew creates that remembered state, with a cancel
 * button and a go-to-settings button. clickWithMultiplePermissionCheck wraps a click so it runs,
 * requests permissions, or flips the state to visible. ShowDialogForSettingsNew draws the dialog
 * while the state is visible. The same MutableState must be passed to all three for the wrapped
 * click to open the drawn dialog.
 */
package classifieds.yalla.presentation_base.accompanist_permissions

import com.lalafo.R.string as StringIds
import drawables.DrawableIds
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import classifieds.yalla.presentation_base.widget.AlertDialogButtonState
import classifieds.yalla.presentation_base.widget.AlertDialogButtonStyleNew
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.presentation_base.widget.alertDialogNew
import com.google.accompanist.permissions.MultiplePermissionsState

@Composable
fun ShowDialogForSettingsNew(dialogState: MutableState<AlertDialogState>) {
    if (dialogState.value.isVisible) {
        val context = LocalContext.current
        // The dismiss path and both buttons hide the dialog first. The settings button then opens
        // this app's details page in system settings through a package URI built from the
        // context's package name. Tapping outside does not close the dialog.
        alertDialogNew(
            dialogState.value,
            {
                dialogState.value = dialogState.value.copy(isVisible = false)
            },
            onPrimaryButtonClick = {
                dialogState.value = dialogState.value.copy(isVisible = false)
            },
            onSecondaryButtonClick = {
                dialogState.value = dialogState.value.copy(isVisible = false)
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    val uri = Uri.fromParts("package", context.packageName, null)
                    data = uri
                    context.startActivity(this)
                }
            },
            dismissOnClickOutside = false
        )
    }
}

@Composable
fun clickWithMultiplePermissionCheck(
    permissionState: MultiplePermissionsState,
    dialogState: MutableState<AlertDialogState>,
    isCameraPermission: Boolean = false,
    isRequired: Boolean = true,
    onClick: () -> Unit
): () -> Unit {
    // The checks run at click time, so each call reads the current permission state. When
    // permissions are granted, the click goes through. When a rationale is due, the system request
    // launches again.
    return {
        when {
            permissionState.allPermissionsGranted -> {
                onClick()
            }
            permissionState.shouldShowRationale -> {
                permissionState.launchMultiplePermissionRequest()
            }
            else -> {
                if (!permissionState.allPermissionsGranted && !permissionState.shouldShowRationale) {
                    when {
                        // When nothing is granted and no rationale is due, camera permissions
                        // relaunch the request. Required ones show the settings dialog. Others let
                        // the click through without permission.
                        isCameraPermission -> {
                            permissionState.launchMultiplePermissionRequest()
                        }

                        isRequired -> {
                            dialogState.value = dialogState.value.copy(isVisible = true)
                        }

                        else -> {
                            onClick()
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun getDialogStateNew(title: Int?, message: Int? = null): MutableState<AlertDialogState> {
    // Strings are resolved on every composition, but the keyless remember keeps only the values
    // from the first one, so later title or locale changes never reach the state. A null title or
    // message becomes an empty string.
    val secondaryTitleText = title?.let { stringResource(it) }
    val secondaryMessageText = message?.let { stringResource(it) }
    val cancelText = stringResource(StringIds.all_cancel)
    val goToSettingsText = stringResource(StringIds.all_go_to_settings)
    return remember {
        mutableStateOf(
            AlertDialogState(
                isVisible = false,
                title = secondaryTitleText.orEmpty(),
                message = secondaryMessageText.orEmpty(),
                iconImageResource = DrawableIds.ic_warning,
                false,
                primaryButton = AlertDialogButtonState(
                    text = cancelText,
                    style = AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT,
                ),
                secondaryButton = AlertDialogButtonState(
                    text = goToSettingsText,
                    style = AlertDialogButtonStyleNew.OUTLINED_SUBMIT,
                ),
            )
        )
    }
}
