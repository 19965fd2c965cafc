/*
 * Applies a city picked in the chooser to the edit presenter by writing the city's name and id
 * into posting storage and marking it selected in the city param state.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import kotlinx.coroutines.flow.FlowCollector

internal final class CityParamCollector(
    private val presenter: EditPostingPresenter
) : FlowCollector<AdChooseCityEvent> {

    override suspend fun emit(value: AdChooseCityEvent) {
        // The stored location is cleared, so after a pick only the city fields describe the place.
        presenter.postingStorage.location = null
        presenter.postingStorage.city = value.city.name
        presenter.postingStorage.cityId = value.city.id
        // copy keeps the param's other fields while replacing the selection and blanking the name.
        presenter._selectCityParam.value = presenter._selectCityParam.value.copy(
            selectedValue = value.city,
            name = ""
        )
    }
}
