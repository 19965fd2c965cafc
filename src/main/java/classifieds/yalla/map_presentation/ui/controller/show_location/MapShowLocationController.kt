/*
 * Shows one fixed location on a styled Google map, under a top bar with the bundle's title and a
 * back arrow. The whole Compose tree is set once in onCreateView and reads everything from the
 * constructor's bundle. The camera starts centred on the bundle's coordinates, and a circle marks
 * that same point. The arrow leaves the screen through the navigator.
 */
package classifieds.yalla.map_presentation.ui.controller.show_location

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import app.navigation.ScreenNavigator
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.BigGoogleMap
import classifieds.yalla.design_system.design.compose.MapCircle
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.rememberCameraPositionState
import resources.ids.RawResourceIds

/**
 * The bundle goes to ViewModelController and is also kept here to build the UI. The router is used
 * only for the back action.
 */
abstract class MapShowLocationController(
    private val bundle: MapShowLocationBundle,
    private val router: ScreenNavigator
) : ViewModelController(bundle) {

    companion object {}

    /**
     * Content does not depend on savedViewState, so a restored view is rebuilt from the same
     * bundle values.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = bundle.title,
                                    color = AppTheme.colors.onSurface.primary,
                                    style = AppTheme.typography.title,
                                )
                            },
                            actions = {
                                IconButton(
                                    onClick = router::exit
                                ) {
                                    // With a null contentDescription, accessibility services get
                                    // no label for this back button.
                                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                                }
                            }
                        )
                    },
                    backgroundColor = AppTheme.colors.background
                ) {
                    // Both the camera centre and the circle use this single point. For example, a
                    // bundle with lat 25.2 and lng 55.3 opens the map centred on the circle at
                    // that position.
                    val tel = LatLng(bundle.lat, bundle.lng)
                    // rememberCameraPositionState runs this initializer only on first composition.
                    // Later recompositions keep the current camera, including any pan or zoom by
                    // the user, instead of snapping back to zoom 14.
                    val cameraPositionState = rememberCameraPositionState {
                        position = CameraPosition.fromLatLngZoom(tel, 14f)
                    }

                    // The style is loaded from the raw resource through the composition's current
                    // Context each time this block recomposes.
                    BigGoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        mapStyle = MapStyleOptions.loadRawResourceStyle(
                            LocalContext.current, RawResourceIds.map_style
                        ),
                        content = {
                            MapCircle(latLng = tel)
                        }
                    )
                }
            }
        }
    }

}
