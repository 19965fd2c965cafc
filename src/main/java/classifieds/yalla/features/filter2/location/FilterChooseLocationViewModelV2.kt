/*
 * Drives a screen where the user picks a location filter, either by choosing an item from a list
 * or by placing a point with a radius on a map. Setup goes from setBundle to onCreate and then to
 * onScreenStateChanged. These pick the starting coordinates and the mode, and load either the list
 * items or a count for the map. Slider moves and query edits share searchJob, so a newer input
 * cancels the pending one. Each way out of the screen (picking a list item, confirming the map,
 * resetting or pressing back) calls closeScreen, and all but back first post a
 * FilterLocationSelectedEvent.
 */
package classifieds.yalla.features.filter2.location

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.filter.param.location.FilterChooseLocationBundle
import classifieds.yalla.features.filter.param.location.FilterLocationSelectedEvent
import classifieds.yalla.features.filter.toRequest
import classifieds.yalla.features.filter2.delegate.FilterParamDelegate
import classifieds.yalla.features.filter2.delegate.FilterSliderDelegate
import classifieds.yalla.features.location.LocationOperationsImpl
import classifieds.yalla.filter.domain.use_case.GetFilterScreenParamsUseCase
import classifieds.yalla.shared.awaitPermissions
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.UnauthorisedEventType
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.permissions.RxPermissions

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import mappers.mapToDomain
import mappers.toVm
import params.FilterDropdownItem
import params.FilterLocationParam

/**
 * Interface delegation forwards every FilterParamDelegate and FilterSliderDelegate member to the
 * injected delegates. That is why this class can call selection and slider members such as
 * setRadius or sliderState without declaring them.
 */
class FilterChooseLocationViewModelV2(
    private val tabMenuRouter: TabMenuRouter,
    private val appRouter: AppRouter,
    private val filterSelectionDelegate: FilterParamDelegate,
    private val filterSliderDelegate: FilterSliderDelegate,
    private val eventBus: EventBus,
    private val rxPermissions: RxPermissions,
    private val locationsOperations: LocationOperationsImpl,
    private val getFilterScreenParamsUseCase: GetFilterScreenParamsUseCase,

    ) : BasePresenter<ViewMarker>(),
    BackPressHandler,
    FilterParamDelegate by filterSelectionDelegate,
    FilterSliderDelegate by filterSliderDelegate {

    /**
     * Set in onCreate from the bundle, and replaced in fetchUnselectedLocationParam with freshly
     * loaded items, so the events posted later carry the latest items.
     */
    private lateinit var paramDomain: FilterLocationParam
    private lateinit var bundle: FilterChooseLocationBundle

    // Screen mode: 0 shows the list, 1 shows the map
    private val _fullCount = MutableStateFlow(0)
    val fullCount: StateFlow<Int> = _fullCount

    /**
     * Number of listings for the current list items or map area.
     */
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count

    /**
     * Starts at (0.0, 0.0), which onScreenStateChanged treats as "no position yet".
     */
    private val _latLng = MutableStateFlow(LatLng(0.0, 0.0))
    val latLng: StateFlow<LatLng> = _latLng

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    /**
     * Raised only while fetchUnselectedLocationParam waits for the network.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Kept apart from searchJob so that picking an item does not cancel a pending search, and a
     * search does not cancel a pick.
     */
    private var selectionJob: Job? = null
    private var searchJob: Job? = null

    /**
     * The bundle decides which back stack owns this screen.
     */
    private fun closeScreen() {
        if (bundle.isTopFilter()) {
            appRouter.navigateBack()
        } else {
            tabMenuRouter.navigateBack()
        }

    }

    /**
     * Reuses the items already held when their counts add up to more than zero. For example,
     * counts 3 and 5 give 8, so no request is made. Only a zero sum triggers a fetch.
     */
    private suspend fun fetchUnselectedLocationParam() {
        val count = paramDomain.items.sumOf { it.count }
        if (count != 0) {
            _count.value = count
            val items = paramDomain.items.toSet()
            updateSelection(
                items,
                paramDomain.selectedItem?.let { setOf(it) } ?: emptySet(),
                count
            )

            return
        }
        // The request clears latitude, longitude and cityId, so the counts are not narrowed to the
        // current location choice.
        exceptionsHandler(action = {
            _isLoading.value = true

            val response =
                getFilterScreenParamsUseCase.execute(
                    bundle.filter.toRequest().copy(latitude = null, longitude = null, cityId = null)
                )
            _count.value = response.count.total
            val locationFilterParam =
                response.params.firstOrNull { it.key == "location" } as FilterLocationParam
            paramDomain = paramDomain.copy(items = locationFilterParam.items)
            val items = paramDomain.items.toSet()
            val finalCount = items.sumOf { it.count }
            updateSelection(
                items,
                paramDomain.selectedItem?.let { setOf(it) } ?: emptySet(), finalCount
            )
            _count.value = finalCount

        }, onFinally = {
            _isLoading.value = false
        })
    }

    /**
     * Builds the request from the current map centre and slider radius, with cityId cleared, and
     * passes it with paramDomain to applyFilter.
     */
    private suspend fun fetchLocationCount() {

        val lat = latLng.value.latitude
        val lng = latLng.value.longitude
        val radius = sliderState.value.position

        val request =
            bundle.filter.toRequest().copy(latitude = lat, longitude = lng, radius = radius, cityId = null)
        applyFilter(paramDomain, request)
    }

    private suspend fun getCityNameByLatLng(): String? {
        return locationsOperations.getAddress(latLng.value).locality
    }

    /**
     * A list pick sends the item's name with lat and lng set to null, so the result is a city
     * choice rather than a map area.
     */
    private fun onSelectionResult(selection: FilterDropdownItem) {
        val event = UnauthorisedEventType.event()
        val cityName = selection.name
        val radius = sliderState.value.position
        eventBus.post(
            event,
            FilterLocationSelectedEvent(
                radius = radius,
                lat = null,
                lng = null,
                cityName = cityName,
                paramDomain = paramDomain.copy(
                    cityName = selection.name,
                    lat = null,
                    lng = null,
                    selectedItem = selection
                ).toVm()
            )
        )

        closeScreen()
    }

    /**
     * Clears the city, the coordinates, the radius (set to 0) and the selected item, then leaves
     * the screen.
     */
    fun resetLocation() {
        eventBus.post(
            UnauthorisedEventType.event(),
            FilterLocationSelectedEvent(
                radius = 0,
                lat = null,
                lng = null,
                cityName = null,
                paramDomain = paramDomain.copy(
                    cityName = null,
                    lat = null,
                    lng = null,
                    radius = 0,
                    selectedItem = null
                ).toVm()
            )
        )

        closeScreen()
    }


    /**
     * Uses searchJob, so a radius change also cancels a query lookup that is still waiting.
     */
    fun onRadiusChanged(radius: Float) {
        searchJob?.cancel()

        searchJob = viewScope.launch {
            setRadius(radius)
            // Debounce slider movement before requesting the count
            delay(500)
            fetchLocationCount()
        }
    }

    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    /**
     * setBundle must be called before this, because bundle is lateinit and is read at once here.
     */
    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            paramDomain = bundle.param.mapToDomain()
            setSteps(paramDomain.steps)
            setSliderPosition(bundle.filter.radius)
            // Only lng is checked before both values are unwrapped, so a saved point is used
            // whenever it has a longitude. Otherwise the device's current location is used.
            val latLng = if(paramDomain.lng != null) LatLng(paramDomain.lat!!, paramDomain.lng!!) else locationsOperations.getCurrentLocation().location
            _latLng.value = latLng
            // Opens in map mode only when the filter has neither a cityId nor a lat. Any saved
            // city or point starts the screen in list mode.
            onScreenStateChanged(bundle.filter.cityId == null && bundle.filter.lat == null)
        }

    }

    /**
     * In list mode, items are loaded before the mode flag flips to 0 and the query is cleared.
     */
    fun onScreenStateChanged(isMap: Boolean) {
        viewScope.launch {
            if (isMap) {
                rxPermissions.awaitPermissions()
                _fullCount.value = 1
                // Either coordinate being nonzero counts as a real position. Exactly (0.0, 0.0)
                // falls back to the current location.
                if(latLng.value.latitude != 0.0 || latLng.value.longitude != 0.0)  {
                    onMapPositionChanged(latLng.value)
                } else {
                    onMapPositionChanged(locationsOperations.getCurrentLocation().location)
                }
            } else {
                fetchUnselectedLocationParam()
                _fullCount.value = 0
                _query.value = ""
            }
        }
    }

    fun onSelectionChanged(selection: FilterDropdownItem) {
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            onSelectionResult(selection)
        }
    }

    /**
     * Has to run before onCreate.
     */
    fun setBundle(bundle: FilterChooseLocationBundle) {
        this.bundle = bundle
    }

    /**
     * The address lookup runs when the event is built, so the screen closes only after it returns.
     */
    fun showMapResult() {
        viewScope.launch {
            eventBus.post(
                UnauthorisedEventType.event(),
                FilterLocationSelectedEvent(
                    radius = sliderState.value.position,
                    lat = latLng.value.latitude,
                    lng = latLng.value.longitude,
                    cityName = getCityNameByLatLng(),
                    paramDomain = paramDomain.copy(
                        radius = sliderState.value.position,
                        lat = latLng.value.latitude,
                        lng = latLng.value.longitude,
                        cityName = getCityNameByLatLng(),
                        selectedItem = null
                    ).toVm()
                )
            )
            closeScreen()
        }
    }

    /**
     * The mode is read when the call is made: 0 searches the list, anything else moves the map.
     */
    fun onQueryChanged(query: String) {
        _query.value = query
        searchJob?.cancel()
        searchJob = if (fullCount.value == 0) {
            viewScope.launch {
                searchLocations(query)
            }
        } else {
            viewScope.launch {
                // An empty query recentres on the current location and still refreshes the count
                // below.
                if (query.isEmpty()) {
                    _latLng.value = locationsOperations.getCurrentLocation().location
                } else {
                    delay(500)
                    val finalItem =
                        getSelections().firstOrNull { it.name.equals(query, true) }
                    if (finalItem != null) {
                        _latLng.value = LatLng(finalItem.lat, finalItem.lng)
                    } else {
                        // When no address is found, latLng keeps its old value and the count is
                        // fetched for that point.
                        val latLngCalc = locationsOperations.searchAddress(query)
                        latLngCalc?.let {
                            _latLng.value = LatLng(it.latitude, it.longitude)
                        }
                    }
                }

                fetchLocationCount()
            }

        }

    }

    /**
     * Runs in presenterScope rather than viewScope, unlike the other handlers.
     */
    fun onMapPositionChanged(pos: LatLng) {
        presenterScope.launch {
            _latLng.value = pos
            _query.value = getCityNameByLatLng() ?: ""
            // Shows the bundle's total at once, and fetchLocationCount then requests the count for
            // the new point.
            _count.value = bundle.fullCount
            fetchLocationCount()
        }
    }

}
