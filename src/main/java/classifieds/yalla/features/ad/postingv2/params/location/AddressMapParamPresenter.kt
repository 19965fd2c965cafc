/*
 * Adapts the generic set-location presenter to ad posting. Address search comes from
 * GeoDataClientStorage, and the map starts at the location already held in PostingInMemStorage. On
 * confirm it saves the map's point and first address line into PostingInMemStorage. In EDIT mode
 * it then returns to the edit flow with an event; otherwise it moves on to the address screen.
 * setBundle must run before onSetLocation.
 */
package classifieds.yalla.features.ad.postingv2.params.location

import android.location.Address
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.location.address.AddressLocationEvent
import classifieds.yalla.features.ad.postingv2.params.location.address.AddressParamBundle
import classifieds.yalla.features.ad.postingv2.params.location.address.AddressParamScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.GeoDataClientStorage
import classifieds.yalla.features.location.LocationOperationsImpl
import classifieds.yalla.features.location.set.SetLocationPresenter
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.permissions.RxPermissions
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AddressMapParamPresenter @Inject constructor(
    rxPermissions: RxPermissions,
    locationOperations: LocationOperationsImpl,
    resStorage: ResourceStorage,
    countryManager: CountryManager,
    router: AppRouter,
    geoDataClientStorage: GeoDataClientStorage,
    private val postingInMemStorage: PostingInMemStorage,
    private val eventBus: EventBus
) : SetLocationPresenter(rxPermissions, locationOperations, resStorage, countryManager, router, geoDataClientStorage) {

    private lateinit var bundle: AddressMapParamBundle

    override fun getAutocompletePredictions(text: String): Flow<List<Address>> = geoDataClientStorage.autocompletePredictions(text)

    /**
     * Returns whatever location the posting flow has stored so far, which may be null.
     */
    override fun getInitialLatLng(): LatLng? = postingInMemStorage.location

    /**
     * Reads the first line of addressOnMap; a null address or a missing line gives an empty
     * string.
     */
    override fun mapAddressToString(address: Address): String = addressOnMap?.getAddressLine(0).orEmpty()


    override fun onSetLocation(fromMap: Boolean) {
        // The base handling runs first. Saving and navigation below happen only when latLngOnMap
        // is set, so with no chosen point nothing is stored.
        super.onSetLocation(fromMap)
        latLngOnMap?.let { latlng ->
            val address = addressOnMap?.getAddressLine(0).orEmpty()
            postingInMemStorage.location = latlng
            postingInMemStorage.address = address
            // In EDIT mode the point and address go out on the event bus and this screen closes.
            // Any other mode continues to the address screen with the same mode.
            if (bundle.mode == PostingMode.EDIT) {
                eventBus.post(EventType.addressLocation(), AddressLocationEvent(latlng, address))
                router.goBack()
            } else {
                router.navigateTo(AddressParamScreen(AddressParamBundle(bundle.mode)))
            }
        }
    }

    /**
     * Fills the lateinit field; onSetLocation throws UninitializedPropertyAccessException if this
     * was never called.
     */
    fun setBundle(bundle: AddressMapParamBundle) {
        this.bundle = bundle
    }

}
