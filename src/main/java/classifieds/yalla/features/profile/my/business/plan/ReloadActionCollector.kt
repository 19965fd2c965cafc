/*
 * Hides the view's progress indicator on each reload action, whatever the action holds.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadActionCollector(private val view: BusinessProfilePlanView) : FlowCollector<ReloadAction> {

    override suspend fun emit(value: ReloadAction) {
        handleReload(value)
    }

    private fun handleReload(action: ReloadAction) {
        view.hideProgress()
    }
}
