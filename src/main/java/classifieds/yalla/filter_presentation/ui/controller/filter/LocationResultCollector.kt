/*
 * Collects location-choice events and runs locationResultJob for each. exceptionsHandler also
 * receives a block that calls resetLoadingState, which clears the apply button's progress flag.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationEvent
import classifieds.yalla.shared.core.exception.exceptionsHandler
import kotlinx.coroutines.flow.FlowCollector

class LocationResultCollector(
        private val vm: FilterViewModel
) : FlowCollector<FilterChooseLocationEvent> {

    override suspend fun emit(value: FilterChooseLocationEvent) {
        exceptionsHandler({
            vm.locationResultJob(value)
        }) {
            vm.resetLoadingState()
        }
    }
}
