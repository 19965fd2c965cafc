package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

private class InputParamMappedFlow(
    private val source: Flow<PostingInputParamVM>,
    private val presenter: AdEditPresenter,
) : Flow<List<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<List<Identifiable>>) {
        // The emitted param itself is ignored; each emission only recomputes parameter
        // completeness from the presenter's current viewModels.
        source.map { presenter.updateCompleteness("parameters", presenter.viewModels) }.collect(collector)
    }
}
