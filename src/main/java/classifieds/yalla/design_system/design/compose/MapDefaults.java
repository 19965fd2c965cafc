/*
 * Produces MapUiSettings for large and small maps, plus a 1 dp stroke width. Each settings method
 * reads ten flags and replaces every flag marked in the defaults bitmask with a per-method
 * default. It then builds a new MapUiSettings and returns it without remembering it, so every call
 * allocates a fresh object. The two methods differ only in those defaults and their trace keys.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.google.maps.android.compose.MapUiSettings;
import androidx.compose.ui.unit.DpKt;

public final class MapDefaults {
    public static final int $stable;
    public static final MapDefaults INSTANCE;
    private static final float strokeWidth;

    static {
        $stable = 0;
        INSTANCE = new MapDefaults();
        strokeWidth = DpKt.getDp(1);
    }

    private MapDefaults() {
    }

    /**
     * Bits of defaults map to parameters in declaration order: 1 map toolbar, 2 compass, 4 indoor
     * level picker, 8 my-location button, 16 rotation, 32 scroll, 64 scroll during rotate or zoom,
     * 128 tilt, 256 zoom controls, 512 zoom gestures.
     */
    public final MapUiSettings bigMapUiSettings(boolean mapToolbarEnabled, boolean compassEnabled, boolean indoorLevelPickerEnabled, boolean myLocationButtonEnabled, boolean rotationGesturesEnabled, boolean scrollGesturesEnabled, boolean scrollGesturesEnabledDuringRotateOrZoom, boolean tiltGesturesEnabled, boolean zoomControlsEnabled, boolean zoomGesturesEnabled, Composer composer, int changed, int changed1, int defaults) {
        composer.startReplaceGroup(-1779572545);
        boolean mapToolbar = (defaults & 1) != 0 ? false : mapToolbarEnabled;
        boolean compass = (defaults & 2) != 0 ? false : compassEnabled;
        boolean indoorLevelPicker = (defaults & 4) != 0 ? false : indoorLevelPickerEnabled;
        boolean myLocationButton = (defaults & 8) != 0 ? false : myLocationButtonEnabled;
        boolean rotationGestures = (defaults & 16) != 0 ? false : rotationGesturesEnabled;
        // Only scrolling, scrolling during rotate or zoom, and zoom gestures default to on here.
        // So defaults 1023 gives a map that pans and zooms with every other control off.
        boolean scrollGestures = (defaults & 32) != 0 ? true : scrollGesturesEnabled;
        boolean scrollDuringRotateOrZoom = (defaults & 64) != 0 ? true : scrollGesturesEnabledDuringRotateOrZoom;
        boolean tiltGestures = (defaults & 128) != 0 ? false : tiltGesturesEnabled;
        boolean zoomControls = (defaults & 256) != 0 ? false : zoomControlsEnabled;
        boolean zoomGestures = (defaults & 512) != 0 ? true : zoomGesturesEnabled;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1779572545, changed, changed1, "classifieds.yalla.design_system.design.compose.MapDefaults.bigMapUiSettings (Map.kt:190)");
        }
        // Arguments follow the MapUiSettings constructor order, which puts compass and indoor
        // level picker before map toolbar, unlike this method's parameter order. Swapping them
        // would switch the wrong controls.
        MapUiSettings mapUiSettings = new MapUiSettings(compass, indoorLevelPicker, mapToolbar, myLocationButton, rotationGestures, scrollGestures, scrollDuringRotateOrZoom, tiltGestures, zoomControls, zoomGestures);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return mapUiSettings;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final MapUiSettings smallMapUiSettings(boolean mapToolbarEnabled, boolean compassEnabled, boolean indoorLevelPickerEnabled, boolean myLocationButtonEnabled, boolean rotationGesturesEnabled, boolean scrollGesturesEnabled, boolean scrollGesturesEnabledDuringRotateOrZoom, boolean tiltGesturesEnabled, boolean zoomControlsEnabled, boolean zoomGesturesEnabled, Composer composer, int changed, int changed1, int defaults) {
        composer.startReplaceGroup(1939720134);
        boolean mapToolbar = (defaults & 1) != 0 ? false : mapToolbarEnabled;
        // Compass is the only flag that defaults to on for the small map. With defaults 1023,
        // every gesture and control is off except the compass.
        boolean compass = (defaults & 2) != 0 ? true : compassEnabled;
        boolean indoorLevelPicker = (defaults & 4) != 0 ? false : indoorLevelPickerEnabled;
        boolean myLocationButton = (defaults & 8) != 0 ? false : myLocationButtonEnabled;
        boolean rotationGestures = (defaults & 16) != 0 ? false : rotationGesturesEnabled;
        boolean scrollGestures = (defaults & 32) != 0 ? false : scrollGesturesEnabled;
        boolean scrollDuringRotateOrZoom = (defaults & 64) != 0 ? false : scrollGesturesEnabledDuringRotateOrZoom;
        boolean tiltGestures = (defaults & 128) != 0 ? false : tiltGesturesEnabled;
        boolean zoomControls = (defaults & 256) != 0 ? false : zoomControlsEnabled;
        boolean zoomGestures = (defaults & 512) != 0 ? false : zoomGesturesEnabled;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1939720134, changed, changed1, "classifieds.yalla.design_system.design.compose.MapDefaults.smallMapUiSettings (Map.kt:163)");
        }
        MapUiSettings mapUiSettings = new MapUiSettings(compass, indoorLevelPicker, mapToolbar, myLocationButton, rotationGestures, scrollGestures, scrollDuringRotateOrZoom, tiltGestures, zoomControls, zoomGestures);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Ends the replace group started at the top of the method; skipping it would leave the
        // composer's group stack unbalanced.
        composer.endReplaceGroup();
        return mapUiSettings;
    }
}
