// Stand-in for maps-compose (com.google.maps.android:maps-compose): not served by the registry; GoogleMap draws a plain placeholder box, the map objects draw nothing.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

/** Where the camera looks. There is no map here to move, so animate leaves position as it is. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
    }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

data class MapProperties(val mapStyleOptions: MapStyleOptions? = null)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

/**
 * A plain box where the map would be. No map loads, so onMapLoaded is never called; a tap on the
 * box reports the camera's target to onMapClick as the tapped point. Content is composed so the
 * map objects it declares run, and they draw nothing.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    googleMapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val tappable = if (onMapClick == null) modifier else modifier.clickable { onMapClick(cameraPositionState.position.target) }
    Box(tappable.background(Color(0xFFE8E4DC))) {
        content?.invoke()
    }
}

@Composable
fun Marker(state: MarkerState = remember { MarkerState() }, icon: BitmapDescriptor? = null) {
}

@Composable
fun MarkerComposable(vararg keys: Any, state: MarkerState = remember { MarkerState() }, content: @Composable () -> Unit) {
}

@Composable
fun Circle(
    center: LatLng,
    clickable: Boolean = false,
    fillColor: Color = Color.Transparent,
    radius: Double = 0.0,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 10f,
) {
}
