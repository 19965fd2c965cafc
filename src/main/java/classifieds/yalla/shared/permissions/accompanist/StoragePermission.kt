/*
 * Draws clickable image buttons for the gallery and the camera, each gated by a runtime
 * permission. Each public wrapper creates a permission state and a dialog state and passes both to
 * GalleryButton, whose click goes through clickWithPermissionCheck. The wrapper then renders
 * ShowDialogForSettings with that same dialog state, so a click can make the dialog appear.
 */
package classifieds.yalla.shared.permissions.accompanist

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.lalafo.R.string as StringIds

/**
 * The clip comes before clickable, so the click ripple keeps the rounded shape. The handler comes
 * from clickWithPermissionCheck, so onClick runs only while the permission is granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun GalleryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
    permissionState: PermissionState,
    dialogState: MutableState<AlertDialogState>,
    isCameraPermission: Boolean = false,
) = Box(
    modifier = modifier
        .clip(RoundedCornerShape(Spacing.medium))
        .clickable(
            onClick = clickWithPermissionCheck(
                permissionState = permissionState,
                dialogState = dialogState,
                isCameraPermission = isCameraPermission,
                onClick = onClick
            )
        ),
    contentAlignment = Alignment.Center
) {
    // A null contentDescription makes the image decorative to accessibility services.
    Image(
        modifier = Modifier.fillMaxSize(),
        painter = painter,
        contentDescription = null
    )
}

/**
 * API 33 and above request READ_MEDIA_IMAGES, 29 through 32 request READ_EXTERNAL_STORAGE, and
 * anything older requests WRITE_EXTERNAL_STORAGE.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun GalleryPermissionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
) {
    // The media permission to ask for depends on the Android version.
    val permissionState = rememberPermissionState(
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> Manifest.permission.READ_MEDIA_IMAGES
            in Build.VERSION_CODES.Q..Build.VERSION_CODES.S_V2 -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    )
    val dialogState = getDialogState(
        titleId = StringIds.title_permission_gallery_dialog,
        messageId = StringIds.message_permission_gallery_dialog
    )
    GalleryButton(
        modifier = modifier,
        onClick = onClick,
        painter = painter,
        permissionState = permissionState,
        dialogState = dialogState,
    )
    // This shares dialogState with the button, so a click after an already launched request with
    // no rationale makes this dialog show.
    ShowDialogForSettings(dialogState)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun GalleryCameraPermissionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
) {
    // A click with no rationale launches the system request the first time and shows the settings
    // dialog after that.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    val dialogState = getDialogState(
        titleId = StringIds.title_permission_camera_dialog,
        messageId = StringIds.message_permission_camera_dialog
    )
    // Passing isCameraPermission as true changes only the remember keys of the click check; the
    // request and dialog flow match the gallery button.
    GalleryButton(
        modifier = modifier,
        onClick = onClick,
        painter = painter,
        permissionState = permissionState,
        dialogState = dialogState,
        isCameraPermission = true,
    )
    ShowDialogForSettings(dialogState)
}
