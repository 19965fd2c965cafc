/*
 * Shows a single location full screen in a modal, with a static map, a pin and a button to route
 * there. The controller hands its bundle to the presenter and then builds the Compose UI from the
 * presenter's uiState flow, which supplies the title and the coordinates. User actions go straight
 * back to the presenter: close calls onBackPressed, the copy icon calls onCopy and the bottom
 * button calls onRouteToPlace. The controller keeps no state of its own apart from the bundle.
 */
package classifieds.yalla.features.modals.map

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import classifieds.yalla.shared.MapDefaults
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.SetSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.ToolbarIconButton
import classifieds.yalla.shared.compose.widgets.submitButtonPanel
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.ConductorView
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.raw as RawIds
import com.lalafo.R.string as StringIds

/**
 * The bundle goes both to the base controller and to a private field, because setupPresenter
 * passes it on to the presenter again.
 */
class ModalLocationViewerController(
    presenter: ModalLocationViewerMviPresenter,
    private val bundle: ModalLocationViewerBundle
): BaseController<ModalLocationViewerMviPresenter>(presenter, bundle), ConductorView {

    /**
     * super.setupPresenter() runs first and presenter.init(bundle) runs only after it, so the base
     * setup is complete before the presenter receives the bundle.
     */
    override fun setupPresenter() {
        super.setupPresenter()
        presenter.init(bundle)
    }

    /**
     * Everything on screen is built in this one setContent block.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                SetSystemUiWithSubmitPanel()
                // collectAsState recomposes the whole tree whenever uiState emits, so a new title
                // or a new latLng appears without any extra wiring.
                val mviViewState by presenter.uiState.collectAsState()
                // safeDrawingPadding keeps the app bar and content clear of system bars and
                // cutouts. The bottom padding that Scaffold reports is applied again inside the
                // content Box.
                Scaffold(
                    modifier = Modifier.safeDrawingPadding(),
                    topBar = {
                        AppBar(
                            navigationIcon = painterResource(DrawableIds.ic_close),
                            onNavigationClick = { presenter.onBackPressed() },
                            title = mviViewState.title,
                            actions = {
                                ToolbarIconButton(
                                    onClick = {
                                        presenter.onCopy()
                                    },
                                    icon = painterResource(DrawableIds.ic_copy)
                                )
                            },
                            showDivider = true
                        )
                    },
                    content = { paddings ->
                        val cameraPosition = CameraPosition.fromLatLngZoom(
                            mviViewState.latLng,
                            MapDefaults.zoom()
                        )
                        val bottomPadding = paddings.calculateBottomPadding()
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .navigationBarsPadding()
                            .padding(bottom = bottomPadding)
                        ) {
                            // The camera is rebuilt from mviViewState.latLng at MapDefaults.zoom()
                            // on each recomposition, so it stays centred on the current point.
                            // Lite mode draws a static map image. The map toolbar and the zoom
                            // controls are turned off, which leaves the bottom button as the only
                            // action on the map.
                            GoogleMap(
                                modifier = Modifier.fillMaxSize(),
                                cameraPositionState = CameraPositionState(cameraPosition),
                                googleMapOptionsFactory = {
                                    GoogleMapOptions()
                                        .liteMode(true)
                                        .mapToolbarEnabled(false)
                                },
                                properties = MapProperties(
                                    mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, RawIds.map_style)
                                ),
                                uiSettings = MapUiSettings(
                                    mapToolbarEnabled = false,
                                    zoomControlsEnabled = false
                                ),
                                content = {
                                    val context = LocalContext.current
                                    val density = LocalDensity.current
                                    val iconSize = density.run { 42.dp.toPx() }.toInt()
                                    val bitmap = remember {
                                        // The marker icon is 42.dp converted to pixels and
                                        // truncated to an Int. At density 2.0 this gives an 84 by
                                        // 84 bitmap, and at density 2.75 it gives 115 by 115.
                                        // remember has no keys, so the bitmap is made once and
                                        // reused across recompositions. The !! throws a
                                        // NullPointerException if getDrawable returns null.
                                        ContextCompat.getDrawable(context, DrawableIds.ic_pin_location)!!
                                            .toBitmap(iconSize, iconSize)
                                    }
                                    Marker(
                                        state = MarkerState(mviViewState.latLng),
                                        icon = BitmapDescriptorFactory.fromBitmap(bitmap)
                                    )
                                }
                            )
                            // The Column sits over the map, anchored to the bottom centre of the
                            // Box and lifted 16dp above its padded bottom edge. The Box has
                            // already been padded for the navigation bar, so the button stays
                            // clear of it.
                            Column(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // isLoading is fixed to false, so the button never shows a
                                // progress state. Each tap calls presenter.onRouteToPlace().
                                submitButtonPanel(
                                    onClick = {
                                        presenter.onRouteToPlace()
                                    },
                                    text = stringResource(StringIds.modal_location__route_to),
                                    isLoading = false,
                                    withShadow = false
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}
