/*
 * Runs a location picker with two tabs: a searchable city list and a map point with a radius.
 * onCreate reads the bundle, which setBundle must supply first. It then sets the slider steps, the
 * starting count, the map centre and the city list, and it may switch to the map tab. Typing
 * filters cities on the list tab, or moves the map to a matching city. Map moves and radius
 * changes fetch a new ad count for the overlay, after a pause. Each final choice is posted as a
 * sticky FilterChooseLocationEvent, and then the screen exits through the router that
 * bundle.isTopFilter picks.
 */
package classifieds.yalla.filter_presentation.ui.controller.location

import app.filter.mapping.toCityParamValue
import app.filter.mapping.toCityParamValueModel
import app.filter.mapping.toSearchParams
import app.filter2.Filter
import app.filter3.FilterLocationParam
import app.filter3.FilterParamValue
import app.filter3.FilterParamsState
import app.navigation.ScreenNavigator
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter.domain.use_case.FilterGetFilterProfileUseCase
import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate
import classifieds.yalla.filter_presentation.delegate.FilterSliderDelegate
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locationapi.LocationProvider

/**
 * The ads count shown on the map marker for the current point and radius.
 */
data class FilterMapOverlay(val label: Int = 0, val isLoading: Boolean = false)

/**
 * Implements FilterSliderDelegate by forwarding to filterSliderDelegate. So priceState,
 * sliderValue, setItems, setStep and setValue2 below all read and change that delegate's state.
 */
class FilterChooseLocationViewModel(
    private val tabMenuRouter: ScreenNavigator,
    private val appRouter: ScreenNavigator,
    private val filterSelectionDelegate: FilterSelectionDelegate,
    private val filterSliderDelegate: FilterSliderDelegate,
    private val eventBus: EventBus,
    private val locationProvider: LocationProvider,
    private val filterGetFilterProfileUseCase: FilterGetFilterProfileUseCase,
) : BaseViewModel(), BackPressHandler, FilterSliderDelegate by filterSliderDelegate {

    /**
     * setBundle must be called before onCreate or any handler. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterChooseLocationBundle

    // 0 shows the city list, 1 shows the map
    private val _screenDisplayType = MutableStateFlow(0)
    val screenDisplayType: StateFlow<Int> = _screenDisplayType

    val items: StateFlow<List<FilterParamValue>> = filterSelectionDelegate.filterParams
    val selectedValues: StateFlow<Set<FilterParamValue>> = filterSelectionDelegate.results
    /**
     * The radius field of this slider state is read both by the map count request and by
     * showMapResult.
     */
    val selectedRadius: StateFlow<FilterParamsState> = priceState
    val radiusItems: StateFlow<List<FilterParamsState>> = sliderValue

    private val _fullCount = MutableStateFlow(0)
    val fullCount: StateFlow<Int> = _fullCount

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    /**
     * Starts at 0,0. onCreate replaces it with the saved point or the device location, and keeps
     * 0,0 only if neither exists.
     */
    private val _latLng = MutableStateFlow(LatLng(0.0, 0.0))
    val latLng: StateFlow<LatLng> = _latLng

    private val _mapOverlay = MutableStateFlow(FilterMapOverlay())
    val mapOverlay: StateFlow<FilterMapOverlay> = _mapOverlay

    /**
     * Each new query cancels this job, so a superseded search never acts.
     */
    private var searchJob: Job? = null
    /**
     * Each map or radius change cancels this job. Only the latest request can write the overlay.
     */
    private var countJob: Job? = null

    fun setBundle(bundle: FilterChooseLocationBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            val param = bundle.param
            // Builds one FilterParamsState per progress step before the saved radius is applied
            // with setStep.
            setItems(param.progressSteps.map { FilterParamsState(it.progressValue, it.stepValue) })
            setStep(bundle.filter.radius)
            _fullCount.value = bundle.fullCount
            // A saved map point is reused; otherwise the device location, if any, centres the map.
            if (param.lat != null && param.lng != null) {
                // Smart casts from the null check allow the non-null lat and lng here.
                _latLng.value = LatLng(param.lat, param.lng)
            } else {
                // A null location leaves the 0,0 start point in place.
                locationProvider.getLocation()?.let { _latLng.value = it }
            }
            // Runs before the possible tab switch and suspends until the cities are applied or the
            // fetch finishes.
            loadCities()
            // The map opens first only when the previous choice was a map point, not a city.
            if (param.selectedCity == null && param.lat != null) onTabSelected(true)
        }
    }

    /**
     * Always consumes the back press and exits without posting any result.
     */
    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    /**
     * Clears the query on every switch. The map tab asks again for the count at the current point.
     * The list tab calls selectByKey with the cleared query, the same call that onQueryChanged
     * makes.
     */
    fun onTabSelected(isMap: Boolean) {
        _screenDisplayType.value = if (isMap) 1 else 0
        _query.value = ""
        viewScope.launch {
            if (isMap) {
                onMapPositionChanged(_latLng.value)
            } else {
                filterSelectionDelegate.selectByKey("")
            }
        }
    }

    /**
     * Example: typing "ab" and then "abc" cancels the first job, so only "abc" is searched. On the
     * map tab, an empty query does nothing beyond cancelling the previous job.
     */
    fun onQueryChanged(query: String) {
        _query.value = query
        searchJob?.cancel()
        searchJob = viewScope.launch {
            if (_screenDisplayType.value == 0) {
                filterSelectionDelegate.selectByKey(query)
            } else if (query.isNotEmpty()) {
                delay(500)
                // On the map a city whose name matches moves the point there.
                filterSelectionDelegate.getSelectedIds()
                    .firstOrNull { it.name.equals(query, ignoreCase = true) }
                    ?.let { onMapPositionChanged(LatLng(it.lat, it.lng)) }
            }
        }
    }

    /**
     * Picking a city clears any map point. The radius is left as it was in the bundled param.
     */
    fun onSelectionChanged(selection: FilterParamValue) {
        postResult(
            bundle.param.copy(
                locationName = selection.name,
                lat = null,
                lng = null,
                selectedCity = selection.toCityParamValueModel(),
            )
        )
    }

    /**
     * Clears every location field, so the whole country is searched.
     */
    fun onAllCountryButtonClick() {
        postResult(
            bundle.param.copy(
                locationName = null,
                lat = null,
                lng = null,
                selectedRadius = 0,
                selectedCity = null,
            )
        )
    }

    /**
     * Stores the new centre before fetchMapCount reads it.
     */
    fun onMapPositionChanged(pos: LatLng) {
        _latLng.value = pos
        fetchMapCount()
    }

    /**
     * Updates the slider first, so fetchMapCount reads the new radius from priceState.
     */
    fun onRadiusChanged(radius: Float) {
        setValue2(radius)
        fetchMapCount()
    }

    /**
     * The typed query becomes the location name, and an empty query becomes null. The city is
     * cleared, so the result is a pure map point.
     */
    fun showMapResult() {
        postResult(
            bundle.param.copy(
                locationName = _query.value.ifEmpty { null },
                lat = _latLng.value.latitude,
                lng = _latLng.value.longitude,
                selectedRadius = priceState.value.radius,
                selectedCity = null,
            )
        )
    }

    /**
     * Uses the bundled cities when their counts sum to a nonzero value. Otherwise, for example
     * with all counts 0 or no cities, it fetches fresh ones. The current city, if any, is kept as
     * the single preselected value.
     */
    private suspend fun loadCities() {
        val param = bundle.param
        val selected = param.selectedCity?.toCityParamValue()?.let { setOf(it) }.orEmpty()
        // Cities without counts are reloaded with the location cleared, so the counts are not
        // narrowed by the current choice.
        if (param.cities.sumOf { it.count } != 0) {
            // Passes bundle.fullCount as the total, because no fresh count is fetched on this
            // path.
            filterSelectionDelegate.applySelection(param.cities.map { it.toCityParamValue() }.toSet(), selected, bundle.fullCount)
            return
        }
        exceptionsHandler({
            _isLoading.value = true
            val params = filterGetFilterProfileUseCase.execute(
                bundle.filter.toSearchParams().copy(lat = null, lng = null, cityId = null)
            )
            // Takes the first filter of kind "location". If that filter is missing or is not a
            // FilterLocationParam, the list is empty, and null entries are dropped.
            val cities = (params.filters.firstOrNull { it.kind == "location" } as? FilterLocationParam)
                ?.cities?.filterNotNull().orEmpty()
            // The fresh total replaces the bundled count shown on screen.
            _fullCount.value = params.count.adsCount
            filterSelectionDelegate.applySelection(cities.toSet(), selected, params.count.adsCount)
        }, onFinally = {
            _isLoading.value = false
        })
    }

    /**
     * Example: three slider moves within 500 ms cancel the first two jobs while they wait, so one
     * request is made. A job cancelled during the delay never sets isLoading.
     */
    private fun fetchMapCount() {
        countJob?.cancel()
        countJob = viewScope.launch {
            // Debounces map taps and slider moves before asking for the count.
            delay(500)
            _mapOverlay.value = _mapOverlay.value.copy(isLoading = true)
            // cityId is cleared, so the count covers only the radius around the map point.
            val filter: Filter = bundle.filter.toSearchParams().copy(
                lat = _latLng.value.latitude,
                lng = _latLng.value.longitude,
                radius = priceState.value.radius,
                cityId = null,
            )
            exceptionsHandler({
                // The new overlay also resets isLoading to its default of false.
                _mapOverlay.value = FilterMapOverlay(filterGetFilterProfileUseCase.execute(filter).count.adsCount)
            }, onFinally = {
                _mapOverlay.value = _mapOverlay.value.copy(isLoading = false)
            })
        }
    }

    /**
     * Registers the event before closing the screen. The event carries bundle.screenKey and the
     * whole param as extraData, next to the copied radius, point and name.
     */
    private fun postResult(param: FilterLocationParamModel) {
        eventBus.register(
            QueueRegistry.get("FILTER_CHOOSE_LOCATION_EVENT", FilterChooseLocationEvent::class.java, sticky = true),
            FilterChooseLocationEvent(
                screenKey = bundle.screenKey,
                selectedRadius = param.selectedRadius,
                lat = param.lat,
                lng = param.lng,
                locationName = param.locationName,
                extraData = param,
            )
        )
        closeScreen()
    }

    /**
     * Top filters were opened on the app router and the others on the tab router.
     */
    private fun closeScreen() {
        // Exits on the same router the screen was opened on.
        if (bundle.isTopFilter) appRouter.exit() else tabMenuRouter.exit()
    }
}
