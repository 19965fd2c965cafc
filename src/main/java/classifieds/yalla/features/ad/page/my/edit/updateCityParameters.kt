package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm

// Puts the chosen city into the location item, clears its name and recomputes completeness.
suspend fun AdEditPresenter.loadCityResult(event: AdChooseCityEvent) =
    updateCompleteness("parameters",
        viewModels.map { if (it !is MyAdPageLocationVm) it else it.copy(selectedValue = event.city, name = "") })
