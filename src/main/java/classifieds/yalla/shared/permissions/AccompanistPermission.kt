/*
 * Compose buttons that run a click action only when a runtime permission is granted: the camera,
 * or the media-library permission that fits the device's API level. Each public button builds its
 * own permission state and a hidden `MutableState<DialogState>` and hands both to `GalleryButton`.
 * `GalleryButton` uses `clickWithPermissionCheck` as its click handler. That handler either runs
 * the action, launches the system request, or sets `show` on the shared state.
 * `ShowDialogForSettings` watches the same state and renders a dialog whose second button opens
 * this app's system settings page, so both must receive the same `MutableState` instance.
 */
package classifieds.yalla.shared.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.AlertDialog
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.ButtonState
import classifieds.yalla.shared.compose.widgets.DialogState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import strings.resourceString

@Composable
@OptIn(ExperimentalPermissionsApi::class)
fun GalleryCameraPermissionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
) {
    val dialogState = getDialogState(
        title = StringRes.title_permission_camera_dialog,
        message = StringRes.message_permission_camera_dialog,
    )
    // `lateinit` lets the result callback read `cameraPermissionState` inside its own initializer.
    // The callback runs only after a request returns, by which point the variable has been
    // assigned.
    lateinit var cameraPermissionState: PermissionState
    cameraPermissionState = rememberPermissionState(permission = Manifest.permission.CAMERA) { granted ->
        // A denial with no rationale due means the system no longer shows the request, so the
        // settings dialog is offered instead.
        if (!granted && !cameraPermissionState.status.shouldShowRationale) {
            // `copy` keeps the titles and buttons built in `getDialogState` and only flips `show`,
            // which makes `ShowDialogForSettings` compose the dialog on the next recomposition.
            dialogState.value = dialogState.value.copy(show = true)
        }
    }
    GalleryButton(
        modifier = modifier,
        onClick = onClick,
        painter = painter,
        permissionState = cameraPermissionState,
        dialogState = dialogState,
        isCameraPermission = true
    )
    ShowDialogForSettings(dialogState)
}

@Composable
@OptIn(ExperimentalPermissionsApi::class)
fun GalleryPermissionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
) {
    // `P` is API 28, so for example API 33 and above get `READ_MEDIA_IMAGES`, API 29 to 32 get
    // `READ_EXTERNAL_STORAGE`, and API 28 or lower get `WRITE_EXTERNAL_STORAGE`.
    val mediaLibraryPermission = when {
        VERSION.SDK_INT >= VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
        VERSION.SDK_INT > VERSION_CODES.P -> Manifest.permission.READ_EXTERNAL_STORAGE
        else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    // No result callback is given here, so a denial opens nothing at once; the settings dialog can
    // only appear on a later click through `clickWithPermissionCheck`.
    val mediaLibraryPermissionState = rememberPermissionState(permission = mediaLibraryPermission)
    val dialogState = getDialogState(
        title = StringRes.title_permission_gallery_dialog,
        message = StringRes.message_permission_gallery_dialog,
    )
    GalleryButton(
        modifier = modifier,
        onClick = onClick,
        painter = painter,
        permissionState = mediaLibraryPermissionState,
        dialogState = dialogState
    )
    ShowDialogForSettings(dialogState)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GalleryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
    permissionState: PermissionState,
    dialogState: MutableState<DialogState>,
    isCameraPermission: Boolean = false,
) {
    // `clip` comes before `clickable` so the touch ripple is also cut to the 8 dp rounded shape.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(size = 8.dp))
            .clickable(
                onClick = clickWithPermissionCheck(
                    permissionState = permissionState,
                    dialogState = dialogState,
                    onClick = onClick,
                    isCameraPermission = isCameraPermission,
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painter,
            contentDescription = null
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun clickWithPermissionCheck(
    permissionState: PermissionState,
    dialogState: MutableState<DialogState>,
    isCameraPermission: Boolean = false,
    onClick: () -> Unit,
): () -> Unit {
    // Keying `remember` on every input rebuilds the lambda when any of them changes. The
    // permission status is read when the click happens, not captured when the lambda is built.
    return remember(permissionState, onClick, isCameraPermission, dialogState) {
        {
            // Branches are tried in order. A granted permission runs `onClick`; a permission with
            // a rationale due is requested again; the last branch catches every remaining state.
            when {
                permissionState.status.isGranted -> onClick.invoke()
                permissionState.status.shouldShowRationale -> permissionState.launchPermissionRequest()
                !permissionState.status.isGranted && !permissionState.status.shouldShowRationale -> {
                    // Camera permission is requested again; other permissions lead to the settings dialog
                    if (isCameraPermission) {
                        permissionState.launchPermissionRequest()
                    } else {
                        dialogState.value = dialogState.value.copy(show = true)
                    }
                }
            }
        }
    }
}

@Composable
fun getDialogState(
    title: Int?,
    message: Int? = null,
): MutableState<DialogState> {
    // The strings are resolved on each composition, but `remember` without keys keeps the
    // `DialogState` built on the first pass. Later changes to `title`, `message` or the resolved
    // text are not picked up.
    val titleText = title?.let { resourceString(it) }
    val messageText = message?.let { resourceString(it) }
    val cancelText = resourceString(StringRes.all_cancel)
    val settingsText = resourceString(StringRes.all_go_to_settings)
    return remember {
        mutableStateOf(
            value = DialogState(
                show = false,
                title = titleText ?: "",
                message = messageText ?: "",
                illustration = DrawableRes.ic_warning,
                showCloseIcon = false,
                firstButton = ButtonState(
                    title = cancelText,
                    style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT,
                ),
                secondButton = ButtonState(
                    title = settingsText,
                    style = AlertDialogButtonStyle.OUTLINED_SUBMIT,
                )
            )
        )
    }
}

@Composable
fun ShowDialogForSettings(dialogState: MutableState<DialogState>) {
    // The dialog exists only while `show` is true, and each of its three handlers sets it back to
    // false.
    if (dialogState.value.show) {
        val context = LocalContext.current
        // With `dismissOnClickOutside` false, tapping outside the dialog does not close it.
        AlertDialog(
            dialogState = dialogState.value,
            onDismissRequest = {
                dialogState.value = dialogState.value.copy(show = false)
            },
            onFirstButtonClick = {
                dialogState.value = dialogState.value.copy(show = false)
            },
            onSecondButtonClick = {
                dialogState.value = dialogState.value.copy(show = false)
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The `package:` URI built from this app's package name makes the settings
                        // intent open this app's details page.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                )
            },
            dismissOnClickOutside = false
        )
    }
}
