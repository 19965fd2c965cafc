/*
 * Draws a Compose screen, hosted by a Conductor controller, where the user picks a location filter
 * from a searchable list or by tapping a map and choosing a radius. onCreateView collects the view
 * model's state flows and re-renders on each change, while every user action (back, search text,
 * tab switch, list selection, map tap, radius change, apply, all-country) goes back to the view
 * model as a call. screenDisplayType selects the mode: 0 shows the list with an all-country button
 * in the top bar, 1 shows the map with a radius slider and apply button in the bottom bar. Moving
 * to the map tab first passes a location permission check. setupViewModel hands the bundle to the
 * view model after the base setup has run.
 */
package classifieds.yalla.filter_presentation.ui.controller.location

import android.os.Bundle
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.BigGoogleMap
import classifieds.yalla.design_system.design.compose.MapCircle
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.ThinDivider
import classifieds.yalla.design_system.design.compose.TopAppBar
import app.filter3.FilterParamValue
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.TabSwitcher
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.bluelinelabs.conductor.Controller
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import classifieds.yalla.filter_presentation.ui.widgets.FilterAllCountryButton
import classifieds.yalla.filter_presentation.ui.widgets.FilterApplyButton
import classifieds.yalla.filter_presentation.ui.widgets.FilterMapAllCountryButton
import classifieds.yalla.filter_presentation.ui.widgets.FilterMapCounterBadge
import classifieds.yalla.filter_presentation.ui.widgets.FilterSingleSelectNew
import classifieds.yalla.filter_presentation.ui.widgets.NothingFoundUINew
import kotlin.math.ln
import com.lalafo.R as MapRes
import app.permissions.ui.ShowSettingsDialog
import app.permissions.ui.clickWithMultiplePermissionCheck
import app.permissions.ui.getDialogStateNew
import com.lalafo.R as AppRes
import slider.GreenSlider

/**
 * The bundle is given to the base ViewModelController and is also kept here so setupViewModel can
 * pass it to the view model.
 */
abstract class FilterChooseLocationController(
    private val viewModel: FilterChooseLocationViewModel,
    private val bundle: FilterChooseLocationBundle,
    tabMenuHideHandler: Controller.LifecycleListener,
) : ViewModelController(bundle, viewModel) {

    /**
     * Registering in init means tabMenuHideHandler gets this controller's lifecycle callbacks from
     * the very first one onward.
     */
    init {
        addLifecycleListener(tabMenuHideHandler)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // Each collectAsState turns a view-model flow into Compose state, so any change to
                // these values recomposes the scaffold that reads them.
                val screenDisplayType by viewModel.screenDisplayType.collectAsState()
                val items by viewModel.items.collectAsState()
                val selectedValues by viewModel.selectedValues.collectAsState()
                val fullCount by viewModel.fullCount.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                AppScaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        Column {
                            TopAppBar(
                                title = { Text(text = stringResource(AppRes.string.filter_location)) },
                                navigationIcon = {
                                    IconButton(onClick = viewModel::onBackPressed) {
                                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                                    }
                                },
                            )
                            FilterSearch()
                            // Asks for both fine and coarse location together; the resulting state
                            // is what the permission-checked tab click inspects before it runs.
                            val permissionsState = rememberMultiplePermissionsState(
                                listOf(
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                ),
                            )
                            // The dialog state holds the location permission title and message,
                            // and ShowSettingsDialog renders it when the permission check decides
                            // the dialog should show.
                            val permissionDialogState = getDialogStateNew(
                                AppRes.string.title_permission_location_dialog,
                                AppRes.string.message_permission_location_dialog,
                            )
                            ShowSettingsDialog(permissionDialogState)
                            // Switching to the map tab needs the location permission first
                            val requestLocationPermission = clickWithMultiplePermissionCheck(
                                permissionsState,
                                permissionDialogState,
                                requestPermission = true,
                                onClick = { viewModel.onTabSelected(true) },
                            )
                            // The selected flag is true for any display type other than 0, so the
                            // map tab is highlighted whenever the list is not shown. Choosing the
                            // list tab calls the view model directly with no permission check,
                            // while the map tab goes through the permission wrapper.
                            TabSwitcher(
                                stringResource(AppRes.string.filter_city),
                                stringResource(AppRes.string.filter_map),
                                screenDisplayType != 0,
                                { viewModel.onTabSelected(false) },
                                requestLocationPermission,
                            )
                            // The all-country button and its divider appear in the top bar only in
                            // list mode; map mode has its own all-country button over the map.
                            if (screenDisplayType == 0) {
                                FilterAllCountryButton(
                                    onClick = viewModel::onAllCountryButtonClick,
                                    isLoading = isLoading,
                                    counter = fullCount,
                                )
                                ThinDivider(Modifier.padding(bottom = Spacing.small))
                            }
                        }
                    },
                    bottomBar = {
                        if (screenDisplayType == 1) {
                            // The radius slider and apply button are needed only in map mode, so
                            // the bottom bar stays empty in list mode.
                            BottomBar()
                        }
                    },
                ) { paddingValues ->
                    DefaultAnimatedVisibility(isVisible = !isLoading) {
                        // paddingValues come from the scaffold, so the content is not hidden
                        // behind the top and bottom bars.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues),
                        ) {
                            // Crossfade animates between the list and map screens when the display
                            // type changes. A value other than 0 or 1 draws nothing.
                            Crossfade(targetState = screenDisplayType, label = "") { displayType ->
                                when (displayType) {
                                    0 -> FilterLocationScreen(items, selectedValues)
                                    1 -> FilterLocationMapScreen()
                                }
                            }
                        }
                    }
                    // loadingUI is called outside the animated visibility, so the loading UI can
                    // show while the content above is hidden.
                    loadingUI(isLoading)
                }
            }
        }
    }

    @Composable
    private fun FilterSearch() {
        // The keyboard controller can be null, so it is used with a safe call when Done hides the
        // keyboard.
        val keyboardController = LocalSoftwareKeyboardController.current
        val query by viewModel.query.collectAsState()
        // remember has no key, so the field starts from the view model's query once and keeps its
        // own TextFieldValue (text plus cursor and selection) after that. Later changes to the
        // query flow do not reset it.
        var searchValue by remember { mutableStateOf(TextFieldValue(query)) }
        // Both typing and the clear button update the local field and pass the plain text to
        // onQueryChanged, so the two stay in step.
        SearchTextField(
            modifier = Modifier
                .padding(
                    start = Spacing.medium,
                    top = Spacing.small,
                    end = Spacing.medium,
                    bottom = Spacing.small,
                )
                .fillMaxWidth(),
            onValueChange = { text ->
                searchValue = text
                viewModel.onQueryChanged(text.text)
            },
            onClearButtonClick = {
                searchValue = TextFieldValue("")
                viewModel.onQueryChanged("")
            },
            value = searchValue,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() },
            ),
        )
    }

    @Composable
    private fun FilterLocationScreen(
        items: List<FilterParamValue>,
        selectedValues: Set<FilterParamValue>,
    ) {
        // An empty item list, for example after a search with no matches, shows the nothing-found
        // view instead of the selector.
        if (items.isEmpty()) {
            NothingFoundUINew(Modifier.padding(start = Spacing.medium))
        } else {
            // The selector takes a single current value, so only the first element of
            // selectedValues is passed, or null when the set is empty.
            FilterSingleSelectNew(
                Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                items,
                viewModel::onSelectionChanged,
                selectedValues.firstOrNull(),
                isLocation = true,
            )
        }
    }

    @Composable
    private fun FilterLocationMapScreen() {
        // latLng is both the circle's centre and the marker position, and it is also the target
        // the camera moves to.
        val lastMapClickPosition by viewModel.latLng.collectAsState()
        // The selected radius is in kilometres and is converted to meters here; for example 5 km
        // becomes 5000 m.
        val radiusMeters = viewModel.selectedRadius.collectAsState().value.radius * 1000
        // The zoom is derived from the radius so that the circle fits the view; for example 5000 m
        // gives 16 − log2(25) ≈ 11.36.
        val zoom = calculateZoom(radiusMeters)
        val mapOverlay by viewModel.mapOverlay.collectAsState()
        val fullCount by viewModel.fullCount.collectAsState()
        val cameraPositionState = rememberCameraPositionState()
        // The effect key combines the position hash and the radius, so moving the point or
        // changing the radius restarts the effect and animates the camera to the new centre and
        // zoom.
        LaunchedEffect(lastMapClickPosition.hashCode() + radiusMeters) {
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngZoom(
                    lastMapClickPosition,
                    zoom,
                ),
            )
        }
        Box {
            // A tap on the map sends its coordinates to onMapPositionChanged; the view model's
            // updated latLng then moves the circle, the marker and the camera.
            BigGoogleMap(
                Modifier
                    .fillMaxSize()
                    .animateContentSize(),
                cameraPositionState,
                onMapClick = viewModel::onMapPositionChanged,
                mapStyle = MapStyleOptions.loadRawResourceStyle(
                    LocalContext.current,
                    MapRes.raw.map_style,
                ),
                mapContent = {
                    MapCircle(
                        latLng = lastMapClickPosition,
                        radius = radiusMeters.toDouble(),
                    )
                },
                mapExtras = {
                    MarkerComposable(mapOverlay, state = MarkerState(lastMapClickPosition)) {
                        FilterMapCounterBadge(counter = mapOverlay.label, isLoading = mapOverlay.isLoading)
                    }
                },
            )
            // Aligned to the top centre of the Box, this button floats over the map and reuses the
            // same all-country handler as list mode.
            FilterMapAllCountryButton(
                Modifier.align(Alignment.TopCenter),
                fullCount,
                viewModel::onAllCountryButtonClick,
            )

            // While the overlay is loading, a small spinner is drawn 30 dp above the centre of the
            // map.
            if (mapOverlay.isLoading) {
                CircularProgressIndicator(
                    Modifier
                        .size(20.dp)
                        .align(Alignment.Center)
                        .offset(y = (-30).dp),
                    AppTheme.colors.accent,
                )
            }
        }
    }

    @Composable
    private fun BottomBar() {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(AppTheme.colors.background),
        ) {
            val selectedRadius by viewModel.selectedRadius.collectAsState()
            val radiusItems by viewModel.radiusItems.collectAsState()
            // Each label is the radius followed by the localised km unit, one label per radius
            // item and in the same order.
            val labels = radiusItems.map { "${it.radius} ${stringResource(AppRes.string.km)}" }

            // The guard is needed because first() and last() below throw on an empty list.
            if (radiusItems.isNotEmpty()) {
                // The value range runs from the first item's progress to the last, which assumes
                // radiusItems is sorted by progress. selectedIndex is −1 when no item matches the
                // current progress. steps excludes the two ends, so 5 items give 3.
                GreenSlider(
                    value = selectedRadius.progress,
                    selectedIndex = radiusItems.indexOfFirst { it.progress == selectedRadius.progress },
                    onValueChange = viewModel::onRadiusChanged,
                    valueRange = radiusItems.first().progress..radiusItems.last().progress,
                    steps = radiusItems.size - 2,
                    labels = labels,
                )
            }
            // Apply calls showMapResult, so a map choice takes effect only when this button is
            // pressed.
            HorizontalButtonsContainer(
                firstButton = {
                    FilterApplyButton(
                        Modifier
                            .fillMaxWidth()
                            .animateContentSize()
                            .imePadding(),
                        text = stringResource(AppRes.string.apply),
                        onClick = viewModel::showMapResult,
                    )
                },
            )
        }
    }

    // Map zoom level for a radius given in meters
    private fun calculateZoom(distanceMeters: Int): Float {
        // The zoom is 16 at a 200 m radius and drops by one for each doubling of the radius: 400 m
        // gives 15, and 1600 m gives 13.
        val scale = distanceMeters / 200f
        return 16f - ln(scale) / ln(2f)
    }

    /**
     * super.setupViewModel() runs first, so the view model is set up by the base class before it
     * receives the bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
