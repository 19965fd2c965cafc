/*
 * Runs a map screen for picking a location: it chooses a starting point, places the camera once
 * the map reports it is ready, turns each map drag into an address text, and feeds typed search
 * text through autocomplete. Events come in through shared flows, each collected in viewScope.
 * latLngOnMap and addressOnMap hold the current pick; drags and clicked suggestions write them,
 * and subclasses read them in onSetLocation. onAttachView must run before any of this, since it
 * sets latLng and latLngOnMap and then starts every collector.
 */
package classifieds.yalla.features.location.set

import android.location.Address
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.GeoDataClientStorage
import classifieds.yalla.features.location.LocationForMap
import classifieds.yalla.features.location.LocationOperationsImpl
import classifieds.yalla.shared.checkLocationPermission
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.createEventFlow
import classifieds.yalla.shared.latLngOf
import classifieds.yalla.shared.navigation.BaseAppRouter
import classifieds.yalla.shared.newCameraUpdate
import classifieds.yalla.shared.permissions.RxPermissions
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.rx.reportAndLogError
import classifieds.yalla.shared.rx.reportError
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.lalafo.R.string as StringRes
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Subclasses supply the starting point through getInitialLatLng and may override the open hooks to
 * react to drags, picks and camera moves.
 */
abstract class SetLocationPresenter(
        protected val rxPermissions: RxPermissions,
        protected val locationOperations: LocationOperationsImpl,
        protected val resStorage: ResourceStorage,
        protected val countryManager: CountryManager,
        protected val router: BaseAppRouter,
        protected val geoDataClientStorage: GeoDataClientStorage) : BasePresenter2<SetLocationView>() {

    /**
     * Each emission puts the camera back at the starting position; only initMap collects it.
     */
    val mapInitChanges: MutableSharedFlow<LatLng> = createEventFlow<LatLng>()
    /**
     * Starting point from getInitialLatLng; null makes the camera use the capital zoom and
     * triggers a device-location request when the map is ready.
     */
    var latLng: LatLng? = null
    /**
     * Carries the flag handed to locationFlow: true from the current-location button, false when
     * the map opens with no starting point.
     */
    private val mapMyLocationChanges: MutableSharedFlow<Boolean> = createEventFlow<Boolean>()
    val mapDragsChanges: MutableSharedFlow<LatLng> = createEventFlow<LatLng>()
    protected var latLngOnMap: LatLng? = null
    protected var addressOnMap: Address? = null
    /**
     * When set, the screen opens on the current country with the capital zoom and shows a
     * wrong-location error.
     */
    private var forceCurrentCountryZoom = false

    override fun onAttachView(view: SetLocationView) {
        super.onAttachView(view)
        viewScope.launch {
            latLng = getInitialLatLng()
            // This takes effect only if setForceCurrentCountry ran before this coroutine reads the
            // flag.
            latLngOnMap = if (latLng == null || forceCurrentCountryZoom) countryManager.currentCountryLatLng() else latLng
            // Collectors start in this order, so drag handling and location requests are already
            // listening when map-ready events arrive.
            reverseGeocodeMapDrags()
            subscribeForLocation()
            initMap()
            subscribeOnSearchTextChanges()
        }
    }

    override fun onBackPressed(): Boolean {
        router.goBack()
        return true
    }

    protected abstract fun getInitialLatLng(): LatLng?

    protected open fun subscribeOnSearchTextChanges() {
        val view = view ?: return
        geocodeAutocompleteTextChanges(view.geocodeTextChanges())
    }

    fun setForceCurrentCountry(forceCurrentCountry: Boolean) {
        forceCurrentCountryZoom = forceCurrentCountry
    }

    private fun initMap() {
        viewScope.launch {
            mapInitChanges
                    .collect {
                        // Relies on onAttachView having set latLngOnMap before initMap began
                        // collecting.
                        setInitialCameraPosition()
                        if (forceCurrentCountryZoom) {
                            viewScope.launch {
                                view?.showErrorMsg(resStorage.getString(StringRes.wrong_location_error, countryManager.countryName()))
                            }
                        }
                        // With no starting point, device location is requested as if the button
                        // were not pressed.
                        if (latLng == null) {
                            mapMyLocationChanges.tryEmit(false)
                        }
                    }
        }
    }

    private fun reverseGeocodeMapDrags() {
        viewScope.launch {
            mapDragsChanges
                    .onEach {
                        latLngOnMap = it
                        onMapDrag()
                    }
                    .flatMapConcat { point ->
                        flowOf(point)
                                .map {
                                    // The raw Address is stored for subclasses before it is turned
                                    // into display text.
                                    locationOperations.addressForLatLng(it).also { addressOnMap = it }
                                }
                                .map { mapAddressToString(it) }
                                .catch {
                                    reportAndLogError(it, RxCrimeScene.create())
                                    emit("")
                                }
                    }
                    .collect {
                        view?.showAddress(it)
                    }
        }
    }

    //locality of the address, or empty text
    protected open fun mapAddressToString(address: Address): String = address.locality ?: ""

    //subscribe for location changes
    private fun subscribeForLocation() {
        viewScope.launch {
            mapMyLocationChanges
                    .flatMapConcat { request ->
                        flowOf(request)
                                .flatMapConcat {
                                    // Without permission, the camera moves to the myLocation
                                    // result, fetched by blocking this coroutine's thread. The
                                    // chain then emits nothing, so locationFlow is never started.
                                    val hasPermission = checkLocationPermission(rxPermissions)
                                    if (!hasPermission) {
                                        setCameraOnMapWhenNoPermission(createCameraUpdate(runBlocking { locationOperations.myLocation() }))
                                    }
                                    if (hasPermission) flowOf(it) else emptyFlow()
                                }
                                .flatMapConcat {
                                    // Each emission of locationFlow is swapped for a fresh
                                    // currentLocation read.
                                    locationOperations.locationFlow(router, it)
                                }
                                .map {
                                    locationOperations.currentLocation()
                                }
                                .catch {
                                    reportAndLogError(it, RxCrimeScene.create())
                                }
                    }
                    .collect {
                        setMyLocationCamera(it)
                    }
        }
    }

    private fun createCameraUpdate(it: LocationForMap): CameraUpdate {
        // For example, a default capital location gets zoom 12f and any other location gets 13f.
        val zoom = if (it.isDefaultCapitalLocation) DEFAULT_CAPITAL_ZOOM else DEFAULT_GEOCODE_ZOOM
        return newCameraUpdate(it.location, zoom)
    }

    open fun setMyLocationCamera(it: LocationForMap) {
        view?.showCameraUpdate(createCameraUpdate(it))
    }


    open fun setInitialCameraPosition() {
        // Zoom is 12f when there is no starting point or the country is forced, and 13f otherwise.
        // The point is also passed on its own so the view can use it.
        val zoom = if (latLng == null || forceCurrentCountryZoom) DEFAULT_CAPITAL_ZOOM else DEFAULT_GEOCODE_ZOOM
        view?.showCameraUpdate(newCameraUpdate(latLngOnMap!!, zoom), latLngOnMap)
    }

    //subscribe for autocomplete predictions
    protected fun geocodeAutocompleteTextChanges(geocodeTextChanges: Flow<String>) {
        viewScope.launch {
            geocodeTextChanges
                    .filter {
                        // With MINIMUM_GEOCODE_LENGTH at 1, text must be at least two characters.
                        // "a" shows the hint and is dropped, while "ab" makes a request.
                        if (it.length > MINIMUM_GEOCODE_LENGTH) true else
                            false.also { view?.showHint() }
                    }
                    .onEach { view?.showProgress() }
                    .transformLatest {
                        emitAll(getAutocompletePredictions(it).catch {
                            reportAndLogError(it, RxCrimeScene.create())
                            view?.hideProgressAndEmptyState()
                        })
                    }
                    .onEach { view?.hideProgressAndEmptyState() }
                    .catch {
                        reportAndLogError(it, RxCrimeScene.create())
                    }
                    .collect {
                        // An empty prediction list shows the empty state rather than an empty
                        // result list.
                        if (it.isEmpty()) {
                            view?.showEmptyState()
                        } else {
                            view?.showGeocodeData(it)
                        }
                    }
        }
    }

    protected open fun getAutocompletePredictions(it: String): Flow<List<android.location.Address>> =
            geoDataClientStorage.autocompletePredictions(it)

    /**
     * Click on autocomplete result
     */
    fun onAddressClicked(address: android.location.Address, fromMap: Boolean) {
        viewScope.launch {
            // Geocodes the clicked suggestion. On success it stores both the address and its
            // coordinates before onSetLocation runs. On failure it shows the throwable's text as
            // the error.
            geoDataClientStorage.geocodeAddress(address)
                    .onStart { view?.showProgress() }
                    .onEach { view?.hideProgressAndEmptyState() }
                    .catch {
                        reportError(it, RxCrimeScene.create())
                        view?.hideProgressAndEmptyState()
                        view?.showErrorMsg(it.toString())
                    }
                    .collect {
                        addressOnMap = it
                        latLngOnMap = latLngOf(it)
                        onSetLocation(fromMap)
                    }
        }
    }

    /**
     * Callback on map drag
     */
    open fun onMapDrag() {
    }

    /**
     * Applies the chosen location, falling back to the current country location
     */
    open fun onSetLocation(fromMap: Boolean) {
        // With no point chosen yet, it blocks the thread to fetch the current country's location.
        if (latLngOnMap == null) {
            latLngOnMap = runBlocking { locationOperations.currentCountryLocation().location }
        }
    }

    /**
     * When location permissions denied, that's map camera position
     */
    open fun setCameraOnMapWhenNoPermission(cameraUpdate: CameraUpdate) {
        // Moves the camera to the myLocation result used when permission is missing; subclasses
        // may override this.
        view?.showCameraUpdate(cameraUpdate)
    }

    /**
     * Click on "current location" button
     */
    fun onCurrentLocationClicked() {
        // Sends a button request through the location pipeline.
        mapMyLocationChanges.tryEmit(true)
    }

    /**
     * Hide search button pressed
     */
    open fun onHideSearch() {
        // Sends the current point back into the drag flow, so onMapDrag runs and its address is
        // looked up and shown again.
        latLngOnMap?.let { mapDragsChanges.tryEmit(it) }
    }

    //minimal geocode length to make autocomplete request and default camera zooms
    companion object {
        /**
         * A text length must be greater than this before predictions are requested.
         */
        private const val MINIMUM_GEOCODE_LENGTH = 1
        private const val DEFAULT_CAPITAL_ZOOM = 12f
        private const val DEFAULT_GEOCODE_ZOOM = 13f
    }

}
