package classifieds.yalla.features.ad.page.my.edit

import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

private class InputParamCollector(
    private val presenter: AdEditPresenter,
) : FlowCollector<List<Identifiable>> {
    override suspend fun emit(value: List<Identifiable>) {
        // Passes manageProgress = false, whereas a city change passes true.
        presenter.updateViewModels(manageProgress = false, viewModels = value)
    }
}
