/*
 * Applies a chosen city: it saves the city id, loads city-dependent view models on the IO
 * dispatcher, then clears required-param markers.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class CityParamCollector(
    private val presenter: AdEditPresenter,
) : FlowCollector<AdChooseCityEvent> {
    override suspend fun emit(value: AdChooseCityEvent) {
        presenter.postingStorage.location = null
        presenter.postingStorage.cityId = value.city.id
        val mappedViewModels = withContext(presenter.coroutineDispatchers.io) { presenter.loadCityResult(value) }
        presenter.clearRequiredParams()
        // The true flag is passed here, while the description and input-param updates pass false.
        presenter.updateViewModels(true, mappedViewModels)
    }
}
