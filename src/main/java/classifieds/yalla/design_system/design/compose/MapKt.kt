/*
 * Wraps the Maps Compose map in design-system composables. The small and big variants differ only
 * in their map-options factory and default UI settings. Both hand their arguments to the local
 * GoogleMap overload. That overload draws the library map inside a Box, renders map-level content
 * inside it, and places an optional overlay at bottom center. Separate helpers supply a
 * non-clickable circle for use as map content and a pin image.
 */
package classifieds.yalla.design_system.design.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.Circle
import com.lalafo.R

/**
 * Lite mode makes the map a static bitmap with limited interaction, which suits small previews.
 */
private fun createSmallMapOptions() = GoogleMapOptions().liteMode(true).mapToolbarEnabled(false)

@Composable
fun SmallGoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    uiSettings: MapUiSettings = MapDefaults.smallMapUiSettings(),
    onMapClick: (LatLng) -> Unit = {},
    mapStyle: MapStyleOptions? = null,
    content: (@Composable () -> Unit)? = null,
    mapContent: (@Composable () -> Unit)? = null,
    mapExtras: (@Composable () -> Unit)? = null,
) {
  // The unnamed arguments match the local overload's parameter order. onMapLoaded is fixed to
  // null, so small maps never report loading.
  GoogleMap(
      modifier,
      cameraPositionState,
      uiSettings,
      mapOptionsFactory = ::createSmallMapOptions,
      onMapClick,
      content,
      MapProperties(mapStyleOptions = mapStyle),
      mapContent,
      mapExtras,
      onMapLoaded = null,
  )
}

/**
 * Lite mode is off here, giving a fully interactive map; the toolbar stays hidden as in the small
 * variant.
 */
private fun createBigMapOptions() = GoogleMapOptions().liteMode(false).mapToolbarEnabled(false)

@Composable
fun BigGoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    uiSettings: MapUiSettings = MapDefaults.bigMapUiSettings(),
    onMapClick: (LatLng) -> Unit = {},
    mapStyle: MapStyleOptions? = null,
    content: (@Composable () -> Unit)? = null,
    mapContent: (@Composable () -> Unit)? = null,
    mapExtras: (@Composable () -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
) {
  GoogleMap(
      modifier,
      cameraPositionState,
      uiSettings,
      mapOptionsFactory = ::createBigMapOptions,
      onMapClick,
      content,
      MapProperties(mapStyleOptions = mapStyle),
      mapContent,
      mapExtras,
      onMapLoaded,
  )
}

/**
 * With no factory from the caller, the library's default options apply.
 */
private fun createDefaultMapOptions() = GoogleMapOptions()

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    uiSettings: MapUiSettings = MapDefaults.smallMapUiSettings(),
    mapOptionsFactory: () -> GoogleMapOptions = ::createDefaultMapOptions,
    onMapClick: (LatLng) -> Unit = {},
    content: (@Composable () -> Unit)? = null,
    mapProperties: MapProperties,
    mapContent: (@Composable () -> Unit)? = null,
    mapExtras: (@Composable () -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
) {
  // The outer Box lets the overlay content stack above the map.
  Box {

    // The named googleMapOptionsFactory and properties arguments resolve this call to the library
    // composable, not to this overload.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        uiSettings = uiSettings,
        onMapClick = onMapClick,
        onMapLoaded = onMapLoaded,
        properties = mapProperties,
        googleMapOptionsFactory = mapOptionsFactory,
    ) {
      // mapContent composes before mapExtras, so extras are added to the map after the main
      // content.
      mapContent?.invoke()
      mapExtras?.invoke()
    }

    // The overlay Box is composed only when content is given.
    if (content != null) {
      // Declared after the map, so it draws on top, pinned to the bottom center with medium
      // padding.
      Box(
          Modifier.align(alignment = Alignment.BottomCenter).padding(Spacing.medium)
      ) {
        content.invoke()
      }
    }
  }
}

@Composable
fun MapCircle(
    latLng: LatLng,
    fillColor: Color = AppTheme.colors.accent.copy(alpha = 0.5f),
    strokeColor: Color = AppTheme.colors.stroke.primary,
    radius: Double = 500.0,
    strokeWidth: Dp = MapDefaults.strokeWidth,
) {
  // Circle takes its stroke width in pixels, so the Dp value is converted first. For example, 2.dp
  // at density 3 gives 6f.
  val density = LocalDensity.current.run { strokeWidth.toPx() }

  // radius is in meters, so the default 500.0 covers a 500 m circle. clickable is false, so taps
  // on it aren't routed as circle clicks.
  Circle(
      center = latLng,
      clickable = false,
      fillColor = fillColor,
      radius = radius,
      strokeColor = strokeColor,
      strokeWidth = density,
  )
}

@Composable
fun MapImage(
    modifier: Modifier = Modifier,
    @DrawableRes pinResId: Int = R.drawable.ic_pin_green,
) {
  // The drawable is loaded by resource id and defaults to the green pin.
  Image(
      painter = painterResource(pinResId),
      contentDescription = "",
      modifier = modifier,
  )
}
