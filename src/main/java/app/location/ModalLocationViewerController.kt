/*
 * Shows a full-screen modal with a lite-mode map centred on the location held in the presenter's
 * uiState, marked with a pin. An app bar titled with the address offers close and copy-address
 * actions, and a bottom button asks the presenter to open maps. The Compose tree collects
 * presenter.uiState, so every emitted state recomposes the title, camera and marker. All user
 * actions go back to presenter methods rather than being handled here. setupPresenter hands the
 * constructor bundle to the presenter after the base setup.
 */
package app.location

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import classifieds.yalla.features.modals.map.ModalLocationViewerBundle
import classifieds.yalla.shared.DEFAULT_ZOOM
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.setSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.ToolbarIconButton
import classifieds.yalla.shared.compose.widgets.actionButton
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.GoogleMapOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources4.StringResources as StringIds
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme

class ModalLocationViewerController(
    presenter: LocationViewerViewModel,
    bundle: ModalLocationViewerBundle,
) : MvpControllerCompose<LocationViewerViewModel>(presenter, bundle), ViewMarker {

    /**
     * Constructor parameters are not visible outside initialisation, so the bundle is kept here
     * for setupPresenter.
     */
    private val viewerBundle: ModalLocationViewerBundle = bundle

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiWithSubmitPanel()
                // Each new uiState emission recomposes everything below that reads uiState, such
                // as the address title and location.
                val uiState by presenter.uiState.collectAsState()
                Scaffold(
                    modifier = Modifier
                        .systemBarsPadding(),
                    topBar = {
                        AppBar(
                            title = uiState.address,
                            navigationIcon = painterResource(DrawableIds.ic_close),
                            onNavigate = {
                                presenter.onBackPressed()
                            },
                            actions = {
                                ToolbarIconButton(
                                    onClick = { presenter.copyAddress() },
                                    painter = painterResource(DrawableIds.ic_copy),
                                )
                            },
                        )
                    },
                    content = { padding ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .navigationBarsPadding()
                                .padding(bottom = padding.calculateBottomPadding()),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The style is read from a raw resource during composition, so each
                            // recomposition of this Box loads it again; a missing resource makes
                            // the platform call throw.
                            val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                                LocalContext.current, ResourceIds.map_style
                            )
                            // Built without remember, so the camera is recreated from the current
                            // uiState.location at DEFAULT_ZOOM whenever this block recomposes, and
                            // a new location re-centres the map.
                            val cameraPositionState =
                                CameraPositionState(
                                    CameraPosition.fromLatLngZoom(uiState.location, DEFAULT_ZOOM)
                                )
                            // liteMode in the options factory makes the map render as a static
                            // image. The map toolbar is switched off both there and in
                            // MapUiSettings.
                            GoogleMap(
                                modifier = Modifier.fillMaxSize(),
                                properties = MapProperties(mapStyleOptions = mapStyleOptions),
                                cameraPositionState = cameraPositionState,
                                uiSettings = MapUiSettings(
                                    mapToolbarEnabled = false,
                                    zoomControlsEnabled = false,
                                ),
                                googleMapOptionsFactory = {
                                    GoogleMapOptions().liteMode(true).mapToolbarEnabled(false)
                                }
                            ) {
                                // Context and density are read here because composition locals
                                // cannot be read inside the remember calculation below.
                                val context = LocalContext.current
                                val density = LocalDensity.current
                                // Without keys the bitmap is built once and reused while this
                                // content stays in composition. 42.dp becomes pixels through the
                                // density, for example 84 px square at density 2.0, and toInt
                                // truncates any fraction.
                                val markerBitmap = remember {
                                    // The !! throws if the pin drawable cannot be resolved.
                                    val drawable = ContextCompat.getDrawable(context, DrawableIds.ic_pin_location)!!
                                    drawable.toBitmap(with(density) { 42.dp.toPx() }.toInt(), with(density) { 42.dp.toPx() }.toInt())
                                }
                                // The pin uses the same uiState.location as the camera, so it sits
                                // at the map centre.
                                Marker(
                                    state = MarkerState(position = uiState.location),
                                    icon = BitmapDescriptorFactory.fromBitmap(markerBitmap),
                                )
                            }

                            // Declared after the map inside the Box, so it is drawn over the map,
                            // 16 dp above the Box's bottom edge.
                            Column(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                actionButton(
                                    text = stringResource(StringIds.modal_location__route_to),
                                    onClick = { presenter.openMaps() }
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * The base setup runs first, and only then does the presenter receive the viewer bundle that
     * its uiState is built from.
     */
    override fun setupPresenter() {
        super.setupPresenter()
        presenter.setBundle(viewerBundle)
    }
}
