/*
 * The calls the presenter uses to drive the address-map screen. It re-declares the inherited
 * set-location view calls and adds setSubmitButtonProgress, which the controller implements by
 * showing progress on the set-location button and blocking its taps.
 */
package classifieds.yalla.features.ad.postingv2.params.location

import android.location.Address
import classifieds.yalla.features.location.set.SetLocationView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface AddressMapParamView : SetLocationView {
    override fun geocodeTextChanges(): Flow<String>

    override fun hideProgressAndEmptyState()

    fun setSubmitButtonProgress(show: Boolean)

    override fun showAddress(address: String)

    override fun showCameraUpdate(cameraUpdate: CameraUpdate, latLng: LatLng)

    override fun showEmptyState()

    override fun showErrorMsg(message: String)

    override fun showGeocodeData(data: List<Address>)

    override fun showHint()

    override fun showProgress()
}
