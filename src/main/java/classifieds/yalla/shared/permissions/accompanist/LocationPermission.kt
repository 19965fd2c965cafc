/*
 * Shows a location icon button whose click handling depends on location permission state.
 * MyLocationPermissionButton remembers one permission state for fine and coarse location and
 * builds dialog state from the location title and message. It passes both to MyLocationButton,
 * which gets its click handler from permissionIcon and composes permissionDialog after the button.
 */
package classifieds.yalla.shared.permissions.accompanist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MyLocationPermissionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Both permissions share one remembered state, kept across recompositions rather than rebuilt.
    MyLocationButton(
        modifier = modifier,
        onClick = onClick,
        permissionState = rememberMultiplePermissionsState(
            listOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ),
        dialogState = permissionDialogState(
            StringRes.title_permission_location_dialog,
            StringRes.message_permission_location_dialog
        )
    )
}

/**
 * Callers that omit isCameraPermission pass false to permissionIcon.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MyLocationButton(
    modifier: Modifier,
    onClick: () -> Unit,
    permissionState: MultiplePermissionsState,
    dialogState: MutableState<Boolean>,
    isCameraPermission: Boolean = false
) {
    // Padding comes before background, so the shaded shape is drawn inside the padding.
    IconButton(
        modifier = modifier
            .padding(AppDimens.padding())
            .background(AppTheme.colors.base.surface, AppTheme.shapes.small),
        onClick = permissionIcon(permissionState, dialogState, isCameraPermission, onClick)
    ) {
        // A null content description leaves the icon without an accessibility label.
        Icon(
            painterResource(DrawableRes.ic_target),
            null,
            tint = AppTheme.colors.base.primary
        )
    }
    // The same dialogState reaches permissionIcon and permissionDialog, so both share one Boolean.
    permissionDialog(dialogState)
}
