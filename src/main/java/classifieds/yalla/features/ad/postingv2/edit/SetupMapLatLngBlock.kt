/*
 * Returns only the LatLng part of the posting location from the presenter's location operations.
 */
package classifieds.yalla.features.ad.postingv2.edit

import com.google.android.gms.maps.model.LatLng

internal final class SetupMapLatLngBlock(private val presenter: EditPostingPresenter) {

    suspend fun invoke(): LatLng {
        return presenter.locationOperations.getLocationForPosting().location
    }
}
