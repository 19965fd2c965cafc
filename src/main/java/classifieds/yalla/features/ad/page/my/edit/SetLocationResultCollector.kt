/*
 * Stores each chosen location and its current-country flag and clears the city ID. It then asks
 * the presenter to reload parameters for the new location and city.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import kotlinx.coroutines.flow.FlowCollector

class SetLocationResultCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<EditLocationEvent> {
    override suspend fun emit(value: EditLocationEvent) {
        // This is read before it is overwritten, so reloadParams still receives the previous
        // location.
        val oldLocation = presenter.postingStorage.location
        presenter.postingStorage.location = value.location
        presenter.postingStorage.cityId = null
        presenter.postingStorage.isCurCountryLocation = value.isCurrentCountryLocation
        presenter.reloadParams(oldLocation, value.location, value.city)
    }
}
