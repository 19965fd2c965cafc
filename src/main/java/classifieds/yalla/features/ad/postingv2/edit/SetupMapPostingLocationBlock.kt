/*
 * Returns the country location for posting exactly as the presenter's location operations provide
 * it.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.location.CountryLocation

internal final class SetupMapPostingLocationBlock(private val presenter: EditPostingPresenter) {

    suspend fun invoke(): CountryLocation {
        return presenter.locationOperations.getPostingLocation()
    }
}
