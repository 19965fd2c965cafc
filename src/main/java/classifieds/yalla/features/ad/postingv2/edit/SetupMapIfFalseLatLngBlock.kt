/*
 * Returns the LatLng of the posting location obtained through the presenter's location operations.
 */
package classifieds.yalla.features.ad.postingv2.edit

import com.google.android.gms.maps.model.LatLng

internal final class SetupMapIfFalseLatLngBlock(private val presenter: EditPostingPresenter) {

    suspend fun invoke(): LatLng {
        return presenter.locationOperations.getLocationForPosting().location
    }
}
