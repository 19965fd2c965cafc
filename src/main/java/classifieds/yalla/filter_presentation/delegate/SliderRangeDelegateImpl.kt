/*
 * Exposes two Double StateFlows that start at 0.0, as items and selectedItems. setFilter copies
 * the parameter's lat into the first and its lng into the second.
 */
package classifieds.yalla.filter_presentation.delegate

import app.filter3.FilterParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SliderRangeDelegateImpl : FilterSelectionStateDelegate {
    private val fromMutable = MutableStateFlow(0.0)

    private val toMutable = MutableStateFlow(0.0)

    private val fromState: StateFlow<Double> = fromMutable
    override val items = fromState

    private val toState: StateFlow<Double> = toMutable
    override val selectedItems = toState

    override fun setFilter(param: FilterParam) {
        fromMutable.value = (param.lat)
        toMutable.value = (param.lng)
    }
}
