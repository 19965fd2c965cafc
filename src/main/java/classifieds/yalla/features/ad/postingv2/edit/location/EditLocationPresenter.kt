/*
 * A location picker for editing an ad that takes its start point and request code from a bundle.
 * On confirming a location, it looks up the address off the main flow, closes the screen, and
 * posts an edit-location event carrying the coordinates and address text. setBundle must run
 * before the screen asks for its initial position or a location is set, because the bundle is
 * lateinit and reading it earlier throws.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.GeoDataClientStorage
import classifieds.yalla.features.location.LocationOperationsImpl
import classifieds.yalla.features.location.set.SetLocationPresenter
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventKeys
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.permissions.RxPermissions
import classifieds.yalla.translations.data.local.ResStorage

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.launch

import javax.inject.Inject

class EditLocationPresenter @Inject constructor(
    rxPermissions: RxPermissions,
    private val eventBus: EventBus,
    locationOperations: LocationOperationsImpl,
    resStorage: ResStorage,
    countryManager: CountryManager,
    router: AppRouter,
    geoDataClientStorage: GeoDataClientStorage
) : SetLocationPresenter(rxPermissions, locationOperations, resStorage, countryManager, router, geoDataClientStorage){

    private lateinit var bundle: EditLocationBundle

    override fun getInitialLatLng(): LatLng = bundle.latLng

    override fun onSetLocation(zoomToCurrentCountry: Boolean) {
        super.onSetLocation(zoomToCurrentCountry)
        // With no current map position, nothing is posted and the screen stays open.
        getLatLng()?.let { latLng ->
            viewScope.launch {
                val address = locationOperations.getAddress(latLng)
                // Falls back to "lat - lng" text, e.g. "42.87 - 74.59", when the address has no
                // first line.
                val addressLine = address.getAddressLine(0) ?: "${latLng.latitude} - ${latLng.longitude}"
                val city = address.locality
                // Exits before posting, so whoever holds the request code receives the event after
                // this screen has closed.
                router.exit()
                eventBus.post(
                    EventKeys.a.editLocation(),
                    EditLocationEvent(
                        lat = latLng.latitude,
                        lng = latLng.longitude,
                        requestCode = bundle.requestCode,
                        zoomToMyLocation = true,
                        addressLine = addressLine,
                        cityName = city
                    )
                )
            }
        }
    }

    /**
     * Also forwards the zoom flag, so it must run before the inherited logic reads that flag.
     */
    fun setBundle(bundle: EditLocationBundle) {
        this.bundle = bundle
        setForceCurrentCountry(bundle.zoomToCurrentCountry)
    }
}
