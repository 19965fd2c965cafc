/*
 * Draws a small, static Google map in lite mode that fills the caller's box. It can lay a pin
 * image over the box center and a 500-metre circle around the camera target. The caller owns the
 * camera state, so moving it moves the map and the circle, while the pin stays fixed to the box.
 * Gestures and controls other than the compass are off, so map taps reach only onMapClick.
 */
package classifieds.yalla.shared.compose.widgets

import app.resources2.ColorIds
import app.resources2.DrawableIds
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun SmallMap(
    modifier: Modifier = Modifier,
    state: CameraPositionState = rememberCameraPositionState(),
    onMapClick: (LatLng) -> Unit = {},
    mapStyleOptions: MapStyleOptions? = null,
    showPin: Boolean = true,
    showCircle: Boolean = false,
) {
    // Built once and remembered across recompositions, and never written afterwards, so the map's
    // gestures stay disabled for its whole life.
    val uiSettingState = remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = true,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false,
            )
        )
    }

    Box(
        modifier = modifier,
    ) {
        // The options factory is applied when the map is created. Camera, style and taps come from
        // the arguments passed here.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = state,
            googleMapOptionsFactory = { liteMapOptions() },
            uiSettings = uiSettingState.value,
            properties = MapProperties(
                mapStyleOptions = mapStyleOptions
            ),
            onMapClick = onMapClick,
        ) {
            if (showCircle) {
                // The center is read from the camera state during composition, so it follows the
                // camera when this content recomposes. The stroke width is 1 dp in pixels: at
                // density 2.0 that is 2 px.
                Circle(
                    center = state.position.target,
                    radius = 500.0,
                    fillColor = colorResource(ColorIds.green_corner_button_pressed),
                    strokeColor = colorResource(ColorIds.accent),
                    strokeWidth = with(LocalDensity.current) { 1.dp.toPx() }
                )
            }
        }
        if (showPin) {
            Image(
                modifier = Modifier.run {
                    // Padding is applied before size, so the centered element is 90 dp tall and
                    // the 58 dp image sits at its top. The image's center then lands 16 dp above
                    // the box center.
                    align(Alignment.Center)
                        .padding(bottom = 32.dp)
                        .size(
                            width = 26.dp,
                            height = 58.dp,
                        )
                },
                painter = painterResource(DrawableIds.ic_pin_green),
                contentDescription = "",
            )
        }
    }
}

/**
 * The toolbar is disabled here at creation and again in the UI settings above.
 */
private fun liteMapOptions() =
    GoogleMapOptions()
        .liteMode(true)
        .mapToolbarEnabled(false)
