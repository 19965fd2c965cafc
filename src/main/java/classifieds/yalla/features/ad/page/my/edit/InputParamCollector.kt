/*
 * Flow collector that hands each emitted view-model list to the presenter with the false flag, as
 * description updates do.
 */
package classifieds.yalla.features.ad.page.my.edit

import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class InputParamChangesCollector(
    private val presenter: AdEditPresenter,
) : FlowCollector<List<Identifiable>> {
    override suspend fun emit(value: List<Identifiable>) {
        presenter.updateViewModels(false, value)
    }
}
