/*
 * Supplies the MapUiSettings for a big map and a small map, plus a line width. Both builders pass
 * every argument straight through to MapUiSettings, so their defaults only decide what a call with
 * no arguments gets. By default the big map takes pan and pinch-zoom gestures. The small map takes
 * no gestures and shows only the compass.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.MapUiSettings

/**
 * Neither builder reads a composition local or remembers anything. Each call therefore builds a
 * new MapUiSettings from its arguments alone, so callers that want a stable instance must hold on
 * to it themselves.
 */
object MapDefaults {

    /**
     * A 1 dp line width, the same value as Spacing.stroke and Spacing.border but a separate field,
     * so changing one does not change the others.
     */
    val strokeWidth: Dp = 1.dp

    /**
     * The big map turns on scroll (also during rotate or zoom) and zoom gestures; every other
     * control is off unless passed.
     */
    @Composable
    fun bigMapUiSettings(
        mapToolbarEnabled: Boolean = false,
        compassEnabled: Boolean = false,
        indoorLevelPickerEnabled: Boolean = false,
        myLocationButtonEnabled: Boolean = false,
        rotationGesturesEnabled: Boolean = false,
        scrollGesturesEnabled: Boolean = true,
        scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
        tiltGesturesEnabled: Boolean = false,
        zoomControlsEnabled: Boolean = false,
        zoomGesturesEnabled: Boolean = true,
    ): MapUiSettings = MapUiSettings(
        compassEnabled = compassEnabled,
        indoorLevelPickerEnabled = indoorLevelPickerEnabled,
        mapToolbarEnabled = mapToolbarEnabled,
        myLocationButtonEnabled = myLocationButtonEnabled,
        rotationGesturesEnabled = rotationGesturesEnabled,
        scrollGesturesEnabled = scrollGesturesEnabled,
        scrollGesturesEnabledDuringRotateOrZoom = scrollGesturesEnabledDuringRotateOrZoom,
        tiltGesturesEnabled = tiltGesturesEnabled,
        zoomControlsEnabled = zoomControlsEnabled,
        zoomGesturesEnabled = zoomGesturesEnabled,
    )

    /**
     * The small map shows only the compass; all gestures and other controls are off unless passed.
     */
    @Composable
    fun smallMapUiSettings(
        mapToolbarEnabled: Boolean = false,
        compassEnabled: Boolean = true,
        indoorLevelPickerEnabled: Boolean = false,
        myLocationButtonEnabled: Boolean = false,
        rotationGesturesEnabled: Boolean = false,
        scrollGesturesEnabled: Boolean = false,
        scrollGesturesEnabledDuringRotateOrZoom: Boolean = false,
        tiltGesturesEnabled: Boolean = false,
        zoomControlsEnabled: Boolean = false,
        zoomGesturesEnabled: Boolean = false,
    ): MapUiSettings = MapUiSettings(
        compassEnabled = compassEnabled,
        indoorLevelPickerEnabled = indoorLevelPickerEnabled,
        mapToolbarEnabled = mapToolbarEnabled,
        myLocationButtonEnabled = myLocationButtonEnabled,
        rotationGesturesEnabled = rotationGesturesEnabled,
        scrollGesturesEnabled = scrollGesturesEnabled,
        scrollGesturesEnabledDuringRotateOrZoom = scrollGesturesEnabledDuringRotateOrZoom,
        tiltGesturesEnabled = tiltGesturesEnabled,
        zoomControlsEnabled = zoomControlsEnabled,
        zoomGesturesEnabled = zoomGesturesEnabled,
    )
}
