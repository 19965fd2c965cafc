package classifieds.yalla.features.ad.postingv2.edit.location

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the edit-location screen state as read-only flows: the map position, the text shown in the
 * field, and the loading, empty and hint flags. Map moves and typed queries both write the same
 * position, and apply sends that position back through the event bus.
 */
class EditLocationViewModel @Inject constructor(
    private val locationsOperations: LocationOperations,
    private val eventBus: EventBus,
    private val appRouter: AppRouter
) : BaseViewModel(), BackPressHandler {

    /**
     * Must be set through setBundle before onCreate runs, because onCreate and clickOnApply read
     * it and reading a lateinit property before assignment throws.
     */
    private lateinit var bundle: EditLocationBundle
    /**
     * Kept so each new keystroke cancels the previous pending search, leaving only the latest
     * query to geocode.
     */
    private var searchJob: Job? = null
    /**
     * Cancelled on each map move so a slow reverse geocode for an older position cannot overwrite
     * the query for a newer one.
     */
    private var mapPositionJob: Job? = null

    private val _query = MutableStateFlow("")
    private val _isLoading = MutableStateFlow(false)
    private val _latLng = MutableStateFlow(LatLng(0.0, 0.0))
    private val _isTextFieldActive = MutableStateFlow(false)
    private val _emptyState = MutableStateFlow(false)
    private val _hintState = MutableStateFlow(false)

    val query: StateFlow<String> = _query
    val isLoading: StateFlow<Boolean> = _isLoading
    val latLng: StateFlow<LatLng> = _latLng
    val isTextFieldActive: StateFlow<Boolean> = _isTextFieldActive
    val emptyState: StateFlow<Boolean> = _emptyState
    val hintState: StateFlow<Boolean> = _hintState

    fun setBundle(bundle: EditLocationBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // A position passed in the bundle wins; otherwise the map starts at the location
            // returned by getLocationForMap.
            _latLng.value = bundle.latLng?.let { LatLng(it.latitude, it.longitude) } ?: locationsOperations.getLocationForMap().location
            // Runs after the position is set because getCityNameByLatLng reads _latLng instead of
            // taking an argument.
            _query.value = getCityNameByLatLng()
        }
    }

    fun onMapPositionChanged(pos: LatLng) {
        mapPositionJob?.cancel()
        mapPositionJob = presenterScope.launch {
            _latLng.value = pos
            _query.value = getCityNameByLatLng()
        }
    }

    // Falls back to the country name when the position has no locality
    private suspend fun getCityNameByLatLng(): String {
        // Each branch calls reverseGeocode separately, so a position without a locality costs two
        // lookups.
        return locationsOperations.reverseGeocode(_latLng.value).locality ?:
                locationsOperations.reverseGeocode(_latLng.value).countryName.orEmpty()
    }

    fun onQueryChanged(query: String) {
        // The typed text is published at once, while the geocoding below waits for the debounce.
        _query.value = query

        searchJob?.cancel()
        searchJob = viewScope.launch {
            // Debounce typing before searching
            _isLoading.value = true
            delay(500)
            // Loading is reset right after the delay, so it covers only the waiting period and not
            // the geocoding call.
            _isLoading.value = false

            when {
                query.isEmpty() -> {
                    // Clearing the field recentres the map on the default location and hides both
                    // messages.
                    _latLng.value = locationsOperations.getLocationForMap().location
                    updateStates(emptyState = false, hintState = false)
                }

                // A single character shows the hint instead of searching; for example "a" sets
                // hintState, while "ab" goes on to geocoding.
                query.length <= 1 -> {
                    updateStates(emptyState = false, hintState = true)
                }

                else -> {
                    val address = locationsOperations.getGeocodeByLocationName(query)
                    if (address != null) {
                        _latLng.value = LatLng(address.latitude, address.longitude)
                        updateStates(emptyState = false, hintState = false)
                    } else {
                        // With no match the map stays where it is and only the empty state is
                        // raised.
                        updateStates(emptyState = true, hintState = false)
                    }
                }
            }
        }
    }

    fun clickOnMyLocation(myLatLng: LatLng) {
        viewScope.launch {
            // This cancels any pending map-position job and also refreshes the query with the
            // reverse-geocoded name.
            onMapPositionChanged(myLatLng)
        }
    }

    fun updateTextFieldActiveState(isActive: Boolean) {
        _isTextFieldActive.value = isActive
    }

    fun updateStates(emptyState: Boolean, hintState: Boolean) {
        _emptyState.value = emptyState
        _hintState.value = hintState
    }

    fun clickOnApply() {
        viewScope.launch {
            val latLng = _latLng.value
            val address = locationsOperations.reverseGeocode(latLng)
            // The screen navigates back before the event is registered. The result travels only
            // through the EDIT_LOCATION_EVENT queue, tagged with the bundle's requestCode so the
            // receiver can match it.
            appRouter.back()

            eventBus.register(
                QueueRegistry.instance.getQueue(
                    "EDIT_LOCATION_EVENT",
                    EditLocationEvent::class.java,
                    true
                ),
                EditLocationEvent(
                    lat = latLng.latitude,
                    lng = latLng.longitude,
                    locationName = address.getAddressLine(0) ?: "${latLng.latitude} - ${latLng.longitude}",
                    requestCode = bundle.requestCode,
                    isCurrentCountryLocation = true,
                    city = address.locality
                )
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the back press after navigating back.
        appRouter.back()
        return true
    }
}
