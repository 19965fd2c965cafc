/*
 * Adapts an untyped source flow into a flow of ProfileEfficiencyState by collecting the source
 * through a CategoriesChangesCollector, so each category value becomes a reduced state.
 */
package classifieds.yalla.features.profile.efficiency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.ProfileEfficiencyState

class CategoriesChangesFlow(
    private val flow: Flow<Any?>,
    private val presenter: ProfileEfficiencyPresenter
) : Flow<ProfileEfficiencyState> {

    override suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>) {
        flow.collect(CategoriesChangesCollector(collector, presenter))
    }
}
