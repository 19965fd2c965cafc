/*
 * Drives a filter screen where the user picks a location either from a list of named places or by
 * placing a point on a map with a radius. Screen state is exposed as StateFlows: the result count,
 * the mode, the map position, the search text and a loading flag. `setBundle` must be called
 * before `onCreate` or any handler, because they all read the bundle and the location param built
 * from it. Radius and map-query edits are debounced by 500 ms, then re-applied through
 * `applyParam`. A final choice is posted on the event bus under the filter-result key, and the
 * screen then closes through one of two routers.
 */
package classifieds.yalla.features.filter.param.location

import classifieds.yalla.features.filter.v2.delegate.FilterDelegate
import classifieds.yalla.features.filter.v2.delegate.FilterSliderDelegate
import classifieds.yalla.features.location.LocationOperationsImpl
import classifieds.yalla.filter.domain.use_case.GetFilterScreenParamsUseCase
import classifieds.yalla.shared.conductor.BaseViewModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventBusKeys
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.FilterScreenNavigator
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.permissions.RxPermissions
import classifieds.yalla.shared.requestLocationPermission
import classifieds.yalla.shared.withExceptionHandler
import com.google.android.gms.maps.model.LatLng
import mapper.toDomain
import mapper.toFilterParam
import mapper.toVm
import params.DropdownValue
import params.FilterLocationParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Implements both delegate interfaces by forwarding to the injected instances, so their members
 * are reachable here and from the view without wrappers.
 */
internal class FilterChooseLocationViewModel(
    private val tabMenuRouter: TabMenuRouter,
    private val appRouter: AppRouter,
    private val filterSelectionDelegate: FilterDelegate,
    private val filterSliderDelegate: FilterSliderDelegate,
    private val eventBus: EventBus,
    private val rxPermissions: RxPermissions,
    private val locationsOperations: LocationOperationsImpl,
    private val getFilterScreenParamsUseCase: GetFilterScreenParamsUseCase,
) : BaseViewModel(), FilterScreenNavigator, FilterDelegate by filterSelectionDelegate,
    FilterSliderDelegate by filterSliderDelegate {

    private val _fullCount = MutableStateFlow(0)
    val fullCount: StateFlow<Int> = _fullCount

    // 0 = list mode, 1 = map mode
    private val _screenMode = MutableStateFlow(0)
    val screenMode: StateFlow<Int> = _screenMode

    /**
     * (0.0, 0.0) means no position yet: `onScreenStateChanged` treats a nonzero latitude or
     * longitude as a position already known.
     */
    private val _latLng = MutableStateFlow(LatLng(0.0, 0.0))
    val latLng: StateFlow<LatLng> = _latLng

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _loading

    /**
     * Both `lateinit` fields throw if read before assignment: `bundle` comes from `setBundle`, and
     * `paramDomain` is set only once the `onCreate` coroutine runs.
     */
    private lateinit var bundle: FilterChooseLocationBundle
    private lateinit var paramDomain: FilterLocationParam
    /**
     * Shared by `onRadiusChanged` and `onQueryChanged`, so a change of either kind cancels
     * whatever the other still has pending.
     */
    private var radiusJob: Job? = null
    private var selectionJob: Job? = null

    /**
     * Always consumes the back press and leaves through the same router choice as a normal close.
     */
    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            paramDomain = bundle.param.toDomain()

            setSteps(paramDomain.steps)
            setRadius(bundle.filter.radius)
            // A saved coordinate in the param wins over the device location; only longitude is
            // checked, and latitude is then force-unwrapped.
            _latLng.value = if (paramDomain.longitude != null) {
                LatLng(paramDomain.latitude!!, paramDomain.longitude!!)
            } else {
                locationsOperations.getCurrentLocation().location
            }

            // Opens in map mode only when no city is chosen but a latitude is. For example, cityId
            // 5 gives the list, cityId null with lat 25.2 gives the map, and both null gives the
            // list.
            onScreenStateChanged(
                bundle.filter.cityId == null
                    && bundle.filter.lat != null
            )
        }
    }

    private fun closeScreen() {
        // `isTopFilter` decides which router owns this screen.
        if (bundle.isTopFilter) {
            appRouter.exit()
        } else {
            tabMenuRouter.exit()
        }
    }

    // Loads the location values with their counts when the param has none yet
    private suspend fun fetchUnselectedLocationParam() {
        // A total of zero is read as counts not loaded yet, which triggers a fetch, including when
        // every value has count 0.
        var fullLocationsCount = paramDomain.values.sumOf { it.count }

        if (fullLocationsCount == 0) withExceptionHandler({
            _loading.value = true
            // Latitude, longitude and city are cleared so the counts are not narrowed by the
            // location already in the filter.
            val params = getFilterScreenParamsUseCase(
                bundle.filter
                    .toFilterParam()
                    .copy(
                        latitude = null,
                        longitude = null,
                        cityId = null,
                    ),
            )
            // The paging total is shown at once, then replaced by the sum of the location counts
            // after `fetchLocations`.
            _fullCount.value = params.paging.total

            paramDomain = paramDomain.copy(
                values = (params.params.firstOrNull { it.key == "location" } as FilterLocationParam)
                    .values,
            )

            // Duplicate values are dropped before summing; for example, counts 3 and 4 give 7.
            val locations = paramDomain.values.toSet()
            fullLocationsCount = locations.sumOf { it.count }

            fetchLocations(
                locations,
                paramDomain.selectedValue?.let { setOf(it) } ?: emptySet(),
                fullLocationsCount,
            )

            _fullCount.value = fullLocationsCount
        }, onFinish = {
            _loading.value = false
        }) else {
            _fullCount.value = fullLocationsCount
            fetchLocations(
                paramDomain.values.toSet(),
                paramDomain.selectedValue?.let { setOf(it) } ?: emptySet(),
                fullLocationsCount,
            )
        }
    }

    /**
     * Re-applies the filter with the map position and slider radius; cityId is nulled because a
     * point search replaces a city.
     */
    private suspend fun applyLocationFilter() {
        applyParam(
            paramDomain,
            bundle.filter
                .toFilterParam()
                .copy(
                    latitude = _latLng.value.latitude,
                    longitude = _latLng.value.longitude,
                    radius = sliderValues.value.value,
                    cityId = null,
                ),
        )
    }

    /**
     * Reverse-geocodes the current position; the result is null when the address has no locality.
     */
    private suspend fun getCityNameByLatLng(): String? {
        return locationsOperations.getAddress(_latLng.value).locality
    }

    /**
     * A list choice sends the city name and selected value with null coordinates, then closes the
     * screen.
     */
    private fun selectLocation(selection: DropdownValue) {
        eventBus.post(
            EventBusKeys.filterResult(),
            FilterLocationEvent(
                radius = sliderValues.value.value,
                latitude = null,
                longitude = null,
                cityName = selection.name,
                param = paramDomain
                    .copy(
                        cityName = selection.name,
                        latitude = null,
                        longitude = null,
                        selectedValue = selection,
                    )
                    .toVm(),
            ),
        )
        closeScreen()
    }

    /**
     * The locality is looked up twice, once for the event and once for the param copy, and
     * `selectedValue` is nulled so the point search replaces any list choice.
     */
    fun showMapResult() {
        viewScope.launch {
            eventBus.post(
                EventBusKeys.filterResult(),
                FilterLocationEvent(
                    radius = sliderValues.value.value,
                    latitude = latLng.value.latitude,
                    longitude = latLng.value.longitude,
                    cityName = getCityNameByLatLng(),
                    param = paramDomain
                        .copy(
                            radius = sliderValues.value.value,
                            latitude = latLng.value.latitude,
                            longitude = latLng.value.longitude,
                            cityName = getCityNameByLatLng(),
                            selectedValue = null,
                        )
                        .toVm(),
                ),
            )
            closeScreen()
        }
    }

    /**
     * Posts a zero radius and null coordinates and city, so the receiver gets an emptied location
     * param, then closes.
     */
    fun clearLocation() {
        eventBus.post(
            EventBusKeys.filterResult(),
            FilterLocationEvent(
                0,
                null,
                null,
                null,
                param = paramDomain
                    .copy(
                        cityName = null,
                        latitude = null,
                        longitude = null,
                        radius = 0,
                        selectedValue = null,
                    )
                    .toVm(),
            ),
        )
        closeScreen()
    }

    /**
     * Debounce: the slider updates at once, but the filter is applied only after 500 ms with no
     * further change. Calls at 0 ms and 300 ms give a single apply at about 800 ms.
     */
    fun onRadiusChanged(radius: Float) {
        radiusJob?.cancel()
        radiusJob = viewScope.launch {
            setRadiusValue(radius)
            delay(500)
            applyLocationFilter()
        }
    }

    /**
     * List mode loads or reuses the values before clearing the search text. Map mode asks for
     * location permission, then centres on the known position or the device location.
     */
    fun onScreenStateChanged(isMap: Boolean) {
        viewScope.launch {
            when (isMap) {
                false -> {
                    fetchUnselectedLocationParam()
                    _screenMode.value = 0
                    _query.value = ""
                }
                true -> {
                    rxPermissions.requestLocationPermission()
                    _screenMode.value = 1
                    if (_latLng.value.latitude != 0.0 || _latLng.value.longitude != 0.0) {
                        onMapPositionChanged(_latLng.value)
                    } else {
                        onMapPositionChanged(locationsOperations.getCurrentLocation().location)
                    }
                }
            }
        }
    }

    /**
     * Sets the position, fills the query with the locality or "", resets the count to the bundle's
     * value, then re-applies the filter.
     */
    fun onMapPositionChanged(pos: LatLng) {
        presenterScope.launch {
            _latLng.value = pos
            _query.value = getCityNameByLatLng().orEmpty()
            _fullCount.value = bundle.fullCount
            applyLocationFilter()
        }
    }

    /**
     * In list mode each keystroke searches at once, with no delay. In map mode an empty query
     * recentres on the device. Otherwise, after 500 ms, an exact case-insensitive name match in
     * `selections` is used, else a geocoded address. If neither is found, the position stays as it
     * was but the filter is still applied.
     */
    fun onQueryChanged(query: String) {
        _query.value = query
        radiusJob?.cancel()
        radiusJob = if (_screenMode.value == 0) {
            viewScope.launch {
                searchLocations(query)
            }
        } else {
            viewScope.launch {
                if (query.isEmpty()) {
                    _latLng.value = locationsOperations.getCurrentLocation().location
                } else {
                    delay(500)
                    val selection = selections
                        .firstOrNull { locationName ->
                            locationName.name.equals(query, ignoreCase = true)
                        }

                    if (selection != null) {
                        _latLng.value = LatLng(selection.lat, selection.lng)
                    } else {
                        val address = locationsOperations.searchAddress(query)
                        if (address != null) {
                            _latLng.value = LatLng(address.latitude, address.longitude)
                        }
                    }
                }
                applyLocationFilter()
            }
        }
    }

    /**
     * A newer selection cancels one still pending, so only the latest tap posts a result.
     */
    fun onSelectionChanged(selection: DropdownValue) {
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            selectLocation(selection)
        }
    }

    /**
     * Must run before `onCreate`; a second call replaces the bundle for later reads only.
     */
    fun setBundle(bundle: FilterChooseLocationBundle) {
        this@FilterChooseLocationViewModel.bundle = bundle
    }
}
