/*
 * Runs the location step of a filter screen, where the user either picks a city from a list or
 * sets a radius around a point on a map. setup must run before the view attaches, because
 * onAttachView and most other methods read the lateinit bundle. The mode field decides which list
 * the view shows and which search-text stream is acted upon. The radius and the base class's
 * latLngOnMap together drive the circle and the camera. Each way of finishing posts a
 * FilterLocationSelectedEvent and closes the router.
 */
package classifieds.yalla.features.filter.param.location

import citydelegates.CitiesHeaderDelegate
import citydelegates.CityParamDelegate
import cityitems.CitiesHeaderVM
import cityitems.EmptyCitiesItem
import classifieds.yalla.features.feed.FeedLoaderItem
import classifieds.yalla.features.filter.param.location.models.FilterCityParamValueVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.GeoDataClientStorage
import classifieds.yalla.features.location.LocationForMap
import classifieds.yalla.features.location.LocationOperationsImpl
import classifieds.yalla.features.location.set.SetLocationPresenter
import classifieds.yalla.shared.IdProvider
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.UnauthorisedEventType
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.permissions.RxPermissions
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.lalafo.R.color as ColorRes
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class FilterChooseLocationPresenter(
    rxPermissions: RxPermissions,
    private val eventBus: EventBus,
    locationOperations: LocationOperationsImpl,
    resStorage: ResourceStorage,
    countryManager: CountryManager,
    router: AppRouter,
    geoDataClientStorage: GeoDataClientStorage
) : SetLocationPresenter<FilterChooseLocationView>(rxPermissions,
    locationOperations,
    resStorage,
    countryManager,
    router,
    geoDataClientStorage),
    CityParamDelegate.CitySelectionListener,
    CitiesHeaderDelegate.ValueClickListener {

    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterChooseLocationBundle
    /**
     * A null radius means none was chosen, and the events then carry 0.
     */
    private var radius: Int? = null
    private var mode: Int = MODE_CITIES

    /**
     * Cleared on each city pick or map choice, so after either it holds only the latest city or
     * nothing.
     */
    val checkedParams: HashSet<FilterCityParamValueVM> = hashSetOf()

    override fun onAttachView(view: FilterChooseLocationView) {
        super.onAttachView(view)
        // With no cities to list, only the radius step is offered and the list is hidden.
        if (bundle.param.cities.isEmpty()) {
            setMode(MODE_RADIUS)
            view.setCitiesVisible(false)
        } else {
            view.setCitiesVisible(true)
            // Radius mode is chosen only when no city is selected and a point exists; for example,
            // selectedCity null with latLng set gives MODE_RADIUS, and any selected city gives
            // MODE_CITIES.
            val initialMode = if (!(bundle.param.selectedCity == null && bundle.param.latLng != null))
                MODE_CITIES else
                MODE_RADIUS
            setMode(initialMode)
        }
    }

    fun submitParams() {
        // Sends only the radius, with no coordinates or name, and clears selectedCity in the
        // copied param.
        eventBus.post(UnauthorisedEventType.createEvent(), FilterLocationSelectedEvent(radius ?: 0,
            null,
            null,
            null,
            bundle.param.copy(selectedCity = null))
        )
        router.close()
    }

    /**
     * A city pick always sends radius 0 with the city's coordinates and value; startId and
     * selected are not used.
     */
    override fun onCitySelected(startId: Int, selected: Boolean, city: FilterCityParamValueVM) {
        checkedParams.clear()
        checkedParams.add(city)

        eventBus.post(UnauthorisedEventType.createEvent(), FilterLocationSelectedEvent(0,
            city.lat,
            city.lng,
            city.value,
            bundle.param.copy(selectedCity = city)))
        router.close()
    }

    override fun onValueClick(value: CitiesHeaderVM) {
        submitParams()
    }

    override fun getInitialLatLng(): LatLng? {
        // A selected city's position wins over the stored latLng.
        return bundle.param.selectedCity?.latLng ?: bundle.param.latLng
    }

    fun setRadius(newRadius: Int) {
        radius = newRadius
        drawRadius()
        updateCamera(true)
    }

    /**
     * Skips setMode for the current mode, so the list or steps are not rebuilt for nothing.
     */
    fun changeMode(newMode: Int) {
        if (mode != newMode)
            setMode(newMode)
    }

    fun setup(bundle: FilterChooseLocationBundle) {
        this.bundle = bundle
        // Seeds the radius from the bundle so the slider and circle start from the saved value.
        radius = bundle.param.selectedRadius
        bundle.param.selectedCity?.let {
            checkedParams.add(it)
        }
    }

    private fun setMode(newMode: Int) {
        mode = newMode
        // Any other value updates the field but leaves the view as it is.
        when (mode) {
            MODE_CITIES -> showCities()
            MODE_RADIUS -> showRadiusStep()
        }
    }

    override fun onSetLocation(currentLocation: Boolean) {
        super.onSetLocation(currentLocation)
        // The local copy lets the null check hold for the rest of the block.
        val addressOnMap = addressOnMap
        if (addressOnMap != null) {
            val latLng = latLngOnMap
            if (latLng != null) {
                checkedParams.clear()
                eventBus.post(UnauthorisedEventType.createEvent(), FilterLocationSelectedEvent(radius ?: 0,
                    latLng.latitude,
                    latLng.longitude,
                    addressOnMap.locality,
                    bundle.param.copy(selectedCity = null)
                ))
            }
            // The screen closes whenever an address exists, even if no point was known and so no
            // event was posted.
            router.close()
        }
    }

    override fun setCameraOnMapWhenNoPermission(cameraUpdate: CameraUpdate) {
        // After the base class sets the camera, the circle is drawn over it and the camera jumps
        // without animation.
        super.setCameraOnMapWhenNoPermission(cameraUpdate)
        drawRadius()
        updateCamera(false)
    }

    override fun setInitialCameraPosition() {
        drawRadius()
        updateCamera(false)
    }

    override fun setMyLocationCamera(locationForMap: LocationForMap) {
        // Stored first, so drawRadius and updateCamera use the new location.
        latLngOnMap = locationForMap.location
        drawRadius()
        updateCamera(false)
    }

    private fun drawRadius() {
        // Nothing is drawn until both a centre and a radius are known.
        val latLng = latLngOnMap; val _radius = radius
        if (latLng != null && _radius != null) {
            // radius is kept in kilometres, the circle is drawn in metres
            view?.drawCircle(latLng, _radius * 1000)
        }
    }

    private fun updateCamera(smooth: Boolean) {
        val latLng = latLngOnMap
        if (latLng != null)
            view?.moveCamera(latLng, smooth)
    }

    private fun showCities() {
        view?.clearCities()
        view?.showCityList(addHeaderItems(bundle.param.cities))
    }

    private fun showRadiusStep() {
        view?.hideCities()
        view?.showRadiusSteps(bundle.param.progressSteps)
        // Restores the slider to the stored radius when there is one.
        radius?.let {
            view?.setRadiusProgress(it)
            radius = it
        }
    }

    /**
     * For example, [A, B] becomes [header, loader, A, B], and an empty list becomes [header,
     * loader, EmptyCitiesItem].
     */
    private fun addHeaderItems(cities: List<Any>): List<Any> {
        val citiesList = cities.toMutableList()
        if (citiesList.isEmpty())
            citiesList.add(EmptyCitiesItem())
        citiesList.add(0, CitiesHeaderVM(IdProvider.id))
        citiesList.add(1, FeedLoaderItem(id = IdProvider.id, divider = ColorRes.divider_grey, padding = dpToPx(16)))
        return citiesList
    }

    override fun subscribeOnSearchTextChanges() {
        val view = view ?: return
        // Both collectors read the same text changes; filtering on mode lets only the active mode
        // react.
        val citiesFlow = view.geocodeTextChanges()

        geocodeAutocompleteTextChanges(citiesFlow.filter { mode == MODE_RADIUS })

        viewScope.launch {
            view.geocodeTextChanges().filter { mode == MODE_CITIES }
                .map { query ->
                    addHeaderItems(bundle.param.cities.filter {
                        // Case-insensitive substring match, so "bish" keeps "Bishkek".
                        it.value.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                    })
                }
                .collect {
                    view.showCityList(it)
                }
        }
    }

    override fun onMapDrag() {
        drawRadius()
    }

    override fun onHideSearch() {
        // Re-applies the current mode, bringing back the full city list or the radius steps after
        // a search.
        setMode(mode)
        if (mode == MODE_RADIUS) {
            latLngOnMap?.let {
                // Emits the current point to mapDragsChanges again, so its collectors handle it
                // once more.
                mapDragsChanges.tryEmit(it)
            }
        }
    }

    companion object {
        /**
         * Only these two values are handled by setMode.
         */
        const val MODE_RADIUS = 1
        const val MODE_CITIES = 2
    }

}
