/*
 * Shows a filter screen for choosing a location, with a list tab of places and a map tab where a
 * point and radius are picked. The controller holds no state of its own. Every value is collected
 * from flows on the view model, and every user action is handed back to it as a call. The integer
 * screen mode decides the content: 0 shows the list, the "all country" button and a divider, and 1
 * shows the map and a bottom bar with the radius slider and a results button. setupViewModel
 * passes the bundle to the view model after the base setup.
 */
package classifieds.yalla.features.filter.param.location

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppCircle
import classifieds.yalla.design_system.design.compose.AppCircularProgressIndicator
import classifieds.yalla.design_system.design.compose.AppDivider
import classifieds.yalla.design_system.design.compose.AppMap
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.FullsizeButton
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.v2.widgets.AppMapMarker
import classifieds.yalla.features.filter.v2.widgets.AppTextButton
import classifieds.yalla.features.filter.v2.widgets.ClearResultsIndicator
import classifieds.yalla.features.filter.v2.widgets.DefaultDropdownList
import classifieds.yalla.filter.domain.model.params.FilterParamValue
import classifieds.yalla.shared.compose.widgets.AppProgress
import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.InputTextField
import classifieds.yalla.shared.compose.widgets.ListPlaceholder
import classifieds.yalla.shared.compose.widgets.TabRow
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.ControllerLifecycleListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.lalafo.R
import slider.AppSlider
import kotlin.math.ln

class FilterChooseLocationController(
    private val viewModel: FilterChooseLocationViewModel,
    private val bundle: FilterChooseLocationBundle
) : BaseController<FilterChooseLocationBundle>(arg = bundle, viewModel = viewModel) {

    init {
        addLifecycleListener(ControllerLifecycleListener())
    }

    override fun onCreateView(view: ComposeView) {
        view.setContent {
            AppTheme {
                // Each flow is collected as Compose state, so any emission recomposes the parts
                // that read it. Mode 0 is the list tab and mode 1 is the map tab.
                val screenState by viewModel.screenMode.collectAsState()
                val params by viewModel.locations.collectAsState()
                val selectedParams by viewModel.selectedItems.collectAsState()
                val allCountryButton by viewModel.fullCount.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                AppScaffold(
                    modifier = Modifier
                        .imePadding()
                        .navigationBarsPadding(),
                    topBar = {
                        Column {
                            TopAppBar(
                                title = { Text(text = stringResource(R.string.filter_location)) },
                                navigationIcon = {
                                    IconButton(onClick = viewModel::onBackPressed) {
                                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                                    }
                                }
                            )

                            // The search field sits above the tabs, so it stays visible in both
                            // modes.
                            FilterSearch()

                            TabRow(
                                title1 = stringResource(R.string.filter_city),
                                title2 = stringResource(R.string.filter_map),
                                showMap = screenState != 0,
                                changeTab = { viewModel.onScreenStateChanged(it) }
                            )

                            // The "all country" button and its divider appear only on the list
                            // tab. The button shows the full count and a loading state taken from
                            // the same loading flag as the screen.
                            if (screenState == 0) {
                                AppTextButton(
                                    onClick = { viewModel.onAllCountryButtonClick() },
                                    loading = isLoading,
                                    count = allCountryButton
                                )

                                AppDivider(
                                    modifier = Modifier
                                        .padding(
                                            bottom = Spacing.lineHeight
                                        )
                                )
                            }
                        }
                    },
                    bottomBar = {
                        if (screenState == 1) BottomBar()
                    }
                ) { paddingValues ->
                    DefaultAnimatedVisibility(
                        visible = !isLoading
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        ) {
                            // Switching modes fades between the two screens. Any mode value other
                            // than 0 or 1 renders nothing here.
                            Crossfade(targetState = screenState, label = "") {
                                when (it) {
                                    0 -> FilterLocationScreen(
                                        params = params,
                                        selectedParams = selectedParams
                                    )

                                    1 -> FilterLocationMapScreen()
                                    else -> {}
                                }
                            }
                        }
                    }
                    AppProgress(isLoading)
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle is handed to the view model only after the base setup has run.
        viewModel.setup(bundle)
    }

    @Composable
    private fun FilterSearch() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val query by viewModel.query.collectAsState()
        InputTextField(
            modifier = Modifier
                .padding(
                    start = Spacing.major08,
                    top = Spacing.lineHeight,
                    end = Spacing.major08,
                    bottom = Spacing.lineHeight
                )
                .height(36.dp)
                .fillMaxWidth(),
            query = query,
            onQueryChanged = viewModel::onQueryChanged,
            cancelSearch = { viewModel.onQueryChanged("") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            )
        )
    }

    @Composable
    private fun BottomBar() {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(AppTheme.colors.background)
        ) {
            val radius by viewModel.radius.collectAsState()
            val radiusOptions by viewModel.radiusOptions.collectAsState()
            // Each label is the option's radiusKm followed by the localized km string, one label
            // per option in the same order.
            val stepsList = radiusOptions.map {
                "${it.radiusKm} ${stringResource(R.string.km)}"
            }
            // The slider is skipped until radius options arrive, because first() and last() below
            // would throw on an empty list.
            if (radiusOptions.isNotEmpty()) {
                AppSlider(
                    value = radius.value,
                    selectedStep = radiusOptions.indexOfFirst { it.value == radius.value },
                    onValueChange = viewModel::onRadiusChanged,
                    valueRange = radiusOptions.first().value..radiusOptions.last().value,
                    steps = radiusOptions.size - 2,
                    stepsList = stepsList
                )
            }
            HorizontalButtonsContainer {
                FullsizeButton(
                    onClick = {
                        viewModel.showMapResult()
                    },
                    text = { Text(text = stringResource(R.string.view_result)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize()
                        .systemBarsPadding()
                )
            }
        }
    }

    // Zoom 16 shows a 200 m radius; every doubling of the radius lowers the zoom by one level.
    private fun zoomForRadius(radiusMeters: Int): Float {
        // The result is 16 minus log2(radius / 200). For a 5 km radius, 5000 / 200 = 25 and
        // log2(25) is about 4.64, giving a zoom of about 11.36. A 400 m radius gives 15.
        return 16f - ln(radiusMeters / 200f) / ln(2f)
    }

    @Suppress("FunctionName")
    @Composable
    private fun FilterLocationScreen(
        params: List<FilterParamValue>,
        selectedParams: Set<FilterParamValue>
    ) {
        // An empty list shows a placeholder instead of the dropdown.
        if (params.isEmpty()) {
            ListPlaceholder(
                modifier = Modifier
                    .padding(
                        start = Spacing.major08
                    )
            )
        } else {
            DefaultDropdownList(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                list = params,
                onItemSelected = { selectedItem ->
                    viewModel.onSelectionChanged(selectedItem)
                },
                selectedItem = selectedParams.firstOrNull(),
                showFlag = false,
                showBottomDivider = true
            )
        }
    }

    @Suppress("FunctionName")
    @Composable
    private fun FilterLocationMapScreen() {
        val lastMapClickPosition by viewModel.latLng.collectAsState()
        val radius by viewModel.radius.collectAsState()
        // The view model's radius is in kilometres. The circle and the zoom need metres, so 3 km
        // becomes 3000 m.
        val radiusInMeters = radius.radiusKm * 1000
        val zoom = zoomForRadius(radiusInMeters)
        val applyButtonState by viewModel.applyButtonState.collectAsState()
        val fullCount by viewModel.fullCount.collectAsState()

        val cameraPositionState = rememberCameraPositionState()
        // The effect restarts whenever the sum of the position's hash and the radius changes.
        // Restarting cancels any camera animation still running and flies to the new point at the
        // zoom for the new radius.
        LaunchedEffect(lastMapClickPosition.hashCode() + radiusInMeters) {
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngZoom(lastMapClickPosition, zoom)
            )
        }

        Box {
            AppMap(
                modifier = Modifier
                    .fillMaxSize()
                    .animateContentSize(),
                cameraPositionState = cameraPositionState,
                onCameraCenterLatLngChanged = { viewModel.onMapPositionChanged(it) },
                mapStyle = MapStyleOptions.loadRawResourceStyle(
                    LocalContext.current,
                    R.raw.map_style
                ),
                circle = {
                    AppCircle(
                        center = lastMapClickPosition,
                        radius = radiusInMeters
                    )
                },
                marker = {
                    MarkerComposable(
                        applyButtonState,
                        state = MarkerState(lastMapClickPosition)
                    ) {
                        AppMapMarker(
                            adsCount = applyButtonState.adsCount,
                            isLoading = applyButtonState.isLoading
                        )
                    }
                }
            )
            // Removing filters from this indicator calls the same handler as the "all country"
            // button on the list tab.
            ClearResultsIndicator(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                resultCount = fullCount,
                onRemoveFiltersClick = { viewModel.onAllCountryButtonClick() }
            )
            // A small spinner is drawn while the ads count for the marker loads. It is lifted 30
            // dp above the map centre.
            if (applyButtonState.isLoading) {
                AppCircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center)
                        .offset(y = (-30).dp),
                    color = AppTheme.colors.accent,
                )
            }
        }
    }
}
