/*
 * Draws a small, non-interactive map preview: a lite-mode Google map fills a centered box, with an
 * optional 500-metre circle drawn on the map and an optional pin image laid over its centre. The
 * caller owns the camera state, and both the circle centre and the map view follow it.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableIds

@Composable
fun SmallMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    onMapClick: (LatLng) -> Unit = {},
    mapStyleOptions: MapStyleOptions? = null,
    showPointMarker: Boolean = true,
    showCircle: Boolean = false
) {
    // Remembered so the same settings object survives recomposition; only the first of the ten
    // positional flags is true, so the other controls and gestures stay off.
    val mapPropertiesState = remember {
        mutableStateOf(MapUiSettings(true, false, false, false, false, false, false, false, false, false))
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Lite mode renders a static map image, so the overlaid pin and the clicks passed to
        // onMapClick are the only interaction offered.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            googleMapOptionsFactory = { GoogleMapOptions().liteMode(true).mapToolbarEnabled(false) },
            properties = MapProperties(mapStyleOptions = mapStyleOptions),
            uiSettings = getMapProperties(state = mapPropertiesState),
            onMapClick = onMapClick
        ) {
            // The circle is centred on the camera target read during composition, so it follows
            // the camera only when this content recomposes.
            if (showCircle)
                Circle(
                    center = cameraPositionState.position.target,
                    fillColor = colorResource(ColorRes.green_corner_button_pressed),
                    radius = 500.0,
                    strokeColor = colorResource(ColorRes.accent),
                    strokeWidth = with(LocalDensity.current) { 1.dp.toPx() }
                )
        }
        // The pin is a plain image over the map, not a map marker, so it always sits at the box
        // centre.
        if (showPointMarker)
            Image(
                painter = painterResource(DrawableIds.ic_pin_green),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 32.dp)
                    .size(width = 26.dp, height = 58.dp)
            )
    }
}

/**
 * Reads the current value only; nothing here writes the state, so every recomposition passes the
 * same settings.
 */
private fun getMapProperties(state: MutableState<MapUiSettings>) = state.value
