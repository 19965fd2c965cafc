/*
 * Builds a Compose screen for choosing a location filter, either from a searchable list of places
 * or by picking a point and radius on a map. The view model owns all state: the view collects its
 * flows (tab, params, selection, loading, query, radius, map point, apply button) and sends every
 * user action back through view-model method references. `setupViewModel` hands the bundle to the
 * view model after the base setup. On the map tab, the camera follows the picked point, and its
 * zoom is derived from the selected radius.
 */
package classifieds.yalla.features.filter2.location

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Circle
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Map
import classifieds.yalla.design_system.design.compose.Paddings
import classifieds.yalla.design_system.design.compose.ProgressBase
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Theme
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.BaseButton
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.param.location.FilterChooseLocationBundle
import classifieds.yalla.features.filter2.widgets.AllCountryButton
import classifieds.yalla.features.filter2.widgets.FilterMapTooltip
import classifieds.yalla.features.filter2.widgets.MapSelectLocation
import classifieds.yalla.features.filter2.widgets.RowChipsParams
import classifieds.yalla.filter.domain.model.params.FilterParamValue
import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.FilterTabsNew
import classifieds.yalla.shared.compose.widgets.Loader
import classifieds.yalla.shared.compose.widgets.SearchInput
import classifieds.yalla.shared.compose.widgets.Shimmer
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.ControllerLifecycleListener

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import androidx.compose.ui.res.stringResource
import com.lalafo.R

import Slider

import kotlin.math.ln

/**
 * Controller that hosts the Compose content; it gets the view model and the bundle through its
 * constructor and also passes both to `BaseController`.
 */
class FilterChooseLocationControllerV2(
    private val viewModel: FilterChooseLocationViewModelV2,
    private val bundle: FilterChooseLocationBundle
) : BaseController(bundle, viewModel) {
    init {
        addLifecycleListener(ControllerLifecycleListener())
    }

    override fun onCreateView(view: ComposeView) {
        // Each `collectAsState` below subscribes to a view-model flow, so any new emission
        // recomposes the parts of the tree that read it.
        view.setContent {
            AppTheme {
                // screenState: 0 = city list tab, 1 = map tab
                val screenState by viewModel.screenState.collectAsState()
                val params by viewModel.params.collectAsState()
                val selectedParams by viewModel.selectedParams.collectAsState()
                val allCountryButton by viewModel.allCountryButton.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                // The top bar stacks the back button, search field, tabs and, on the list tab
                // only, the all-country row. The bottom bar with the radius slider and apply
                // button exists only on the map tab.
                Scaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        Column {
                            TopAppBar(
                                title = {},
                                navigationIcon = {
                                    IconButton(onClick = viewModel::onBackPressed) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_arrow_back_d_24),
                                            contentDescription = stringResource(R.string.filter_label)
                                        )
                                    }
                                }
                            )
                            FilterSearch()
                            // Any state other than 0 marks the map tab as selected. The body below
                            // renders content only for 0 and 1.
                            FilterTabsNew(
                                firstTabText = stringResource(R.string.filter_city),
                                secondTabText = stringResource(R.string.filter_map),
                                isSecondTabSelected = screenState != 0,
                                onTabSelected = viewModel::onScreenStateChanged
                            )
                            // The all-country button and divider appear only on the list tab. On
                            // the map tab, `FilterMapTooltip` triggers the same
                            // `onAllCountryButtonClick`.
                            if (screenState == 0) {
                                AllCountryButton(
                                    onClick = viewModel::onAllCountryButtonClick,
                                    isLoading = isLoading,
                                    countryName = allCountryButton,
                                )
                                Divider(
                                    modifier = Modifier
                                        .padding(bottom = Paddings.normal)
                                )
                            }
                        }
                    },
                    bottomBar = {
                        if (screenState == 1) BottomBar()
                    }
                ) {
                    // Tab content is hidden while `isLoading` is true, and `Loader` receives the
                    // same flag, so the two swap whenever loading toggles.
                    DefaultAnimatedVisibility(visible = !isLoading) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(it),
                        ) {
                            // Cross-fades between the list and the map whenever `screenState`
                            // changes. Both branches read their data straight from the view model.
                            Crossfade(targetState = screenState, label = "") { target ->
                                when (target) {
                                    0 -> FilterLocationScreen(params, selectedParams)

                                    1 -> FilterLocationMapScreen()
                                }
                            }
                        }
                    }
                    Loader(isLoading)
                }
            }
        }
    }

    /**
     * The base setup runs first, and then the view model receives the bundle it needs to load its
     * location data.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    @Composable
    private fun FilterSearch() {
        // The keyboard controller can be absent, which is why hiding it on Done uses a null-safe
        // call.
        val keyboardController = LocalSoftwareKeyboardController.current
        // The query lives in the view model. Typing calls `onQueryChanged`, and clearing sends an
        // empty string through the same method, so all filtering has one entry point.
        val query = viewModel.query.collectAsState()
        SearchInput(
            modifier = Modifier
                .padding(
                    start = Paddings.small,
                    top = Paddings.normal,
                    end = Paddings.small,
                    bottom = Paddings.normal
                )
                .height(36.dp)
                .fillMaxWidth(),
            query = query.value,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            onQueryChanged = viewModel::onQueryChanged,
            onClearText = {
                viewModel.onQueryChanged("")
            }
        )
    }

    @Composable
    private fun FilterLocationScreen(
        params: List<FilterParamValue>,
        selectedParams: Set<FilterParamValue>
    ) {
        when {
            // An empty list is the only trigger for the shimmer placeholder. A search that matches
            // nothing therefore also shows the shimmer instead of an empty list.
            params.isEmpty() -> {
                Shimmer(
                    modifier = Modifier.padding(start = Paddings.small)
                )
            }

            else -> {
                // `selectedParams` is a set, but only its first element (or null when the set is
                // empty) is passed as `selectedItem`, which fits the single-select mode. Chip taps
                // go to `onSelectionChanged`.
                RowChipsParams(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    model = params,
                    onChipClick = viewModel::onSelectionChanged,
                    selectedItem = selectedParams.firstOrNull(),
                    isMultiSelect = false,
                    isSingleSelect = true
                )
            }
        }
    }

    @Composable
    private fun FilterLocationMapScreen() {
        val lastMapClickPosition by viewModel.latLng.collectAsState()
        // The radius label holds kilometres and is converted to metres for the map circle. For
        // example, a label of 5 gives 5000 m.
        val radiusInMeters = viewModel.selectedRadius.collectAsState().value.label * 1000
        // For 5000 m, the zoom is 16 − log2(25) ≈ 11.36, which keeps the whole circle in view.
        val zoom = zoomForRadius(radiusInMeters)

        val applyButtonState by viewModel.applyButtonState.collectAsState()
        val allCountryButton by viewModel.allCountryButton.collectAsState()

        val cameraPositionState = rememberCameraPositionState()

        // The key combines the point's hash and the radius, so the effect restarts when either
        // changes. A restart cancels a camera animation that is still running and starts a new one
        // toward the current point and zoom.
        LaunchedEffect(key1 = lastMapClickPosition.hashCode() + radiusInMeters) {
            val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(lastMapClickPosition, zoom)
            cameraPositionState.animate(newLatLngZoom)
        }

        Box {
            // Camera moves are reported to `onMapPositionChanged`. The circle and marker are both
            // drawn at `lastMapClickPosition`, so they move together when the view model updates
            // that point.
            Map(
                modifier = Modifier
                    .fillMaxSize()
                    .animateContentSize(),
                cameraPositionState = cameraPositionState,
                onMapMove = viewModel::onMapPositionChanged,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style),
                circleContent = {
                    Circle(
                        center = lastMapClickPosition,
                        radius = radiusInMeters
                    )
                },
                mapContent = {
                    MarkerComposable(
                        applyButtonState,
                        state = MarkerState(position = lastMapClickPosition)
                    ) {
                        // `applyButtonState` is passed as the marker's key, so the marker view is
                        // redrawn whenever its text or loading flag changes.
                        MapSelectLocation(
                            text = applyButtonState.buttonText,
                            isLoading = applyButtonState.isLoading
                        )
                    }
                }
            )

            // The tooltip is pinned to the top of the map and offers the same all-country action
            // as the list tab's button.
            FilterMapTooltip(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                stateMap = allCountryButton,
                onApplyClick = viewModel::onAllCountryButtonClick
            )

            // While the apply state is loading, a small spinner is shown 30 dp above the map
            // centre.
            if (applyButtonState.isLoading) {
                ProgressBase(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center)
                        .offset(y = (-30).dp),
                    color = Theme.colors.base.accent
                )
            }
        }
    }

    // Zoom 16 for a 200 m radius, one level less each time the radius doubles
    private fun zoomForRadius(radiusInMeters: Int): Float {
        // For example, 400 m gives zoom 15 and 100 m gives zoom 17. A radius of 0 makes ln(0)
        // negative infinity, so the result is positive infinity.
        return 16 - ln(radiusInMeters / 200f) / ln(2f)
    }

    @Composable
    private fun BottomBar() = Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(Theme.colors.base.background)
    ) {

        // The slider works on radius ids, while its bubbles show each item's label with the
        // localised kilometre suffix, such as "10 km".
        val currentRadius by viewModel.selectedRadius.collectAsState()
        val paramsState by viewModel.radiusItems.collectAsState()
        val listItems = paramsState
            .map { param ->
                "${param.label} ${stringResource(R.string.km)}"
            }

        // The guard matters because `first()` and `last()` in the slider arguments would throw on
        // an empty list.
        if (paramsState.isNotEmpty()) {
            // The value range runs from the first to the last id with size − 2 inner steps, so
            // there is one stop per item. For example, ids 0..4 give 3 steps and 5 stops. Stops
            // line up with items only when the ids are sorted and evenly spaced.
            Slider(
                value = currentRadius.id,
                onValueChange = viewModel::onRadiusChanged,
                selectedItemPosition = paramsState.indexOfFirst { param -> param.id == currentRadius.id },
                valueRange = paramsState.first().id..paramsState.last().id,
                steps = paramsState.size - 2,
                decorBubbles = listItems
            )
        }

        // The apply button calls `showMapResult`. `imePadding` lifts it above the keyboard when
        // the keyboard is open.
        HorizontalButtonsContainer(
            content = {
                BaseButton(
                    onClick = viewModel::showMapResult,
                    content = {
                        Text(text = stringResource(R.string.filter_label))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize()
                        .imePadding()
                )
            }
        )
    }
}
