/*
 * Provides Compose image buttons whose click action passes through a permission check, with one
 * variant for camera access and one for gallery access. Each public variant remembers a permission
 * state and builds a dialog state from a title and a message string. It passes both to
 * GalleryButton and composes ShowDialogForSettings with the same dialog state, so the button's
 * check and the settings dialog share that object.
 */
package permissions.accompanist

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.m0
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Spacing
import com.google.accompanist.permissions.ExperimentalAccompanistPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The caller's modifier is applied first, then clip, then clickable, so the click ripple is drawn
 * inside the rounded corners. useCameraStrategy defaults to false and is forwarded unchanged to
 * clickWithPermissionCheck.
 */
@OptIn(ExperimentalAccompanistPermissionsApi::class)
@Composable
fun GalleryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter,
    permissionState: PermissionState,
    dialogState: m0,
    useCameraStrategy: Boolean = false
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Spacing.default.cornerRadius()))
            .clickable(
                onClick = clickWithPermissionCheck(
                    permissionState = permissionState,
                    dialogState = dialogState,
                    useCameraStrategy = useCameraStrategy,
                    onClick
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription gives accessibility services no label for this image.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@OptIn(ExperimentalAccompanistPermissionsApi::class)
@Composable
fun GalleryCameraPermissionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter
) {
    // The remembered state keeps CAMERA's grant status across recompositions.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    val dialogState = getDialogState(
        StringResources.title_permission_camera_dialog,
        StringResources.message_permission_camera_dialog
    )

    // Passing true here is the only place that selects the camera strategy.
    GalleryButton(modifier, onClick, painter, permissionState, dialogState, true)

    // This is composed after the button and receives the same dialogState as its permission check.
    ShowDialogForSettings(dialogState)
}

@OptIn(ExperimentalAccompanistPermissionsApi::class)
@Composable
fun GalleryPermissionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    painter: Painter
) {
    // Android 13+ asks for media access, Android 9 and below for write access
    val targetPermission = when {
        Build.VERSION.SDK_INT >= 33 -> Manifest.permission.READ_MEDIA_IMAGES
        // The strict > 28 covers API 29 through 32; for example, API 30 asks for
        // READ_EXTERNAL_STORAGE, while API 28 falls through to the write permission.
        Build.VERSION.SDK_INT > 28 -> Manifest.permission.READ_EXTERNAL_STORAGE
        else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    val permissionState = rememberPermissionState(targetPermission)
    val dialogState = getDialogState(
        StringResources.title_permission_gallery_dialog,
        StringResources.message_permission_gallery_dialog
    )

    // useCameraStrategy is left at its default of false for gallery access.
    GalleryButton(modifier, onClick, painter, permissionState, dialogState)

    ShowDialogForSettings(dialogState)
}
