package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm

// Puts the chosen city into the location item, clears its region and recomputes completeness.
suspend fun AdEditPresenter.updateCityParameters(event: AdChooseCityEvent) =
    updateCompleteness("parameters",
        viewModels.map { if (it !is MyAdPageLocationVm) it else it.copy(city = event.city, region = "") })
